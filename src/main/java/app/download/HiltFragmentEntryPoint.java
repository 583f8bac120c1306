package app.download;

import app.cards.CardInjector;
import app.component.ComponentMarker;
import listeners.AppExitListener;
import listeners.BottomSheetDownloadListener;
import listeners.DownloadPathListener;
import listeners.DownloadViaLinkDialogListener;
import listeners.DownloadViaLinkSheetListener;
import listeners.HomeMenuListener;
import listeners.InitializingListener;
import listeners.PromotedFeedbackListener;
import app.entries.ScopeEntries;
import app.frames.FrameInjector;
import app.layers.LayerInjector;
import app.layers.LayerItemInjector;
import app.lists.ListFooterInjector;
import app.lists.ListHeaderInjector;
import app.lists.ListInjector;
import app.lists.ListItemInjector;
import app.pages.PageInjector;
import app.pages.PageItemInjector;
import app.pages.PageListInjector;
import app.panels.PanelInjector;
import app.panels.PanelItemInjector;
import app.sections.SectionInjector;
import app.sheets.SheetInjector;
import app.tabs.TabInjector;
import app.tabs.TabItemInjector;
import app.tabs.TabListInjector;

/**
 * Aggregates the injection contracts implemented by this component.
 */
public abstract class HiltFragmentEntryPoint implements
        SectionInjector,
        AppExitListener,
        BottomSheetDownloadListener,
        DownloadPathListener,
        DownloadViaLinkSheetListener,
        DownloadViaLinkDialogListener,
        HomeMenuListener,
        InitializingListener,
        PromotedFeedbackListener,
        PageInjector,
        PageListInjector,
        PageItemInjector,
        PanelInjector,
        PanelItemInjector,
        TabInjector,
        TabListInjector,
        TabItemInjector,
        ListInjector,
        ListHeaderInjector,
        ListItemInjector,
        ListFooterInjector,
        SheetInjector,
        LayerInjector,
        LayerItemInjector,
        CardInjector,
        FrameInjector,
        ScopeEntries.FragmentEntry,
        ComponentMarker {
}

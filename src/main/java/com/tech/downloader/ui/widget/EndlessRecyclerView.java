/*
 * Adds an automatic "load more" footer to a RecyclerView by wrapping the caller's adapter in
 * WrapperAdapter, which reports one extra item at the end while footerView is set.
 * LoadMoreScrollListener records the last visible position on each scroll. When scrolling stops
 * near the end, it asks OnLoadingMoreListener to load the next page. The caller reports the result
 * through loadComplete, loadFailed or loadCompleteWithEmptyView, which switch the footer between a
 * progress bar, a failure text and a no-more text. mShowState records which of these is showing
 * and is kept across saved instance state and window detach and attach. setLayoutManager must run
 * before the footer methods and text setters because it inflates the footer views, and
 * setEnableLoadMore must run before setAdapter.
 */
package com.tech.downloader.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tech.downloader.ytmp3.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class EndlessRecyclerView extends RecyclerView implements View.OnClickListener {

    private FrameLayout mLoadingLayout;
    private ProgressBar mProgressBar;
    private TextView mNoMoreTextView;
    private TextView mLoadFailedTextView;

    /**
     * Holds the state passed to onRestoreInstanceState until restoreLoadingStateInternal applies
     * it.
     */
    private SavedState mSavedState;
    /**
     * Null when load more is disabled, when no adapter has been set, or while the view is detached
     * from its window.
     */
    private WrapperAdapter<? extends RecyclerView.Adapter> mAdapterWrapper;

    /**
     * Defaults to true, which is why the constructor registers the scroll listener right away;
     * when false the adapter is not wrapped and most public methods return early.
     */
    private boolean mEnable = true;
    /**
     * Set only by the no-more text setters and cleared by hideNoMoreText; decides whether
     * loadComplete(true) keeps the footer with the text or removes it.
     */
    private boolean mShowNoMoreText;
    /**
     * Set only by setLoadFailedText and setLoadFailedDrawable; without it loadFailed leaves the
     * footer as it is and only blocks further triggers.
     */
    private boolean mShowLoadFailedText;
    /**
     * Holds one of the SHOW_ constants; setAdapter resets it, it is saved with instance state, and
     * it is checked on reattach to decide whether the footer comes back.
     */
    private int mShowState = SHOW_EMPTY;

    private final LoadMoreScrollListener mLoadMoreScrollListener = new LoadMoreScrollListener();
    private OnLoadingMoreViewStateListener onLoadingMoreViewStateListener;

    /**
     * The positive values name footer content, while SHOW_EMPTY, SHOW_REMOVED and SHOW_HIDDEN mean
     * no footer row; SHOW_REMOVED also blocks restoring a saved footer.
     */
    private static final int SHOW_EMPTY = -1;
    private static final int SHOW_FAILED_TEXT = 1;
    private static final int SHOW_PROGRESS_BAR = 2;
    private static final int SHOW_MORE_TEXT = 3;
    private static final int SHOW_REMOVED = 4;
    private static final int SHOW_HIDDEN = 5;
    private static final int SHOW_EMPTY_VIEW = 6;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(mLoadMoreScrollListener);

    }

    // =============================================================================================
    // Private Methods
    // =============================================================================================
    private boolean addLoadingFooterInternal() {
        // Does nothing without a wrapper or when the footer is already in place, so repeated calls
        // insert at most one footer row.
        if (isValidAdapterWrapper() && !isFooterAdded()) {
            //noinspection unchecked
            mAdapterWrapper.footerView = mLoadingLayout;
            // footerView is set first, so getItemCount already includes the footer; with 10 inner
            // items the count is 11 and the insert is reported at position 10.
            mAdapterWrapper.notifyItemInserted(mAdapterWrapper.getItemCount() - 1);
            return true;
        }
        return false;
    }

    private boolean isFooterAdded() {
        // Requires a non-null wrapper; every caller checks isValidAdapterWrapper first.
        return mAdapterWrapper.footerView == mLoadingLayout;
    }

    private boolean isValidAdapterWrapper() {
        return mAdapterWrapper != null;
    }

    /**
     * Reports through the listener kept on this class; the scroll listener holds its own copy and
     * sends the true case itself.
     */
    private void notifyLoadMoreViewChange(boolean isLoading) {
        if (onLoadingMoreViewStateListener != null) {
            onLoadingMoreViewStateListener.onLoadingMoreViewStateChanged(isLoading);
        }
    }

    private boolean removeLoadingFooterInternal() {
        if (isValidAdapterWrapper() && isFooterAdded()) {
            // Marking SHOW_REMOVED keeps onAttachedToWindow and restoreLoadingStateInternal from
            // adding the footer back.
            mShowState = SHOW_REMOVED;
            //noinspection unchecked
            mAdapterWrapper.footerView = null;
            // The footer is cleared before notifying, so getItemCount now equals the inner count,
            // which is the footer's old position; with 10 inner items, position 10 is removed.
            mAdapterWrapper.notifyItemRemoved(mAdapterWrapper.getItemCount());
            return true;
        }
        return false;
    }

    private void restoreLoadingStateInternal() {
        // Needs load more enabled, footer views inflated by setLayoutManager, and a state passed
        // to onRestoreInstanceState.
        if (!mEnable || mLoadingLayout == null || mSavedState == null) {
            return;
        }

        final int state = mSavedState.showState;

        // A saved empty or removed state shows nothing, and a removal made since the restore takes
        // precedence; a saved SHOW_HIDDEN or SHOW_EMPTY_VIEW re-adds the footer but falls to the
        // default branch, leaving its children unchanged.
        if (state != SHOW_EMPTY && state != SHOW_REMOVED && mShowState != SHOW_REMOVED) {
            addLoadingFooterInternal();
            switch (state) {
                case SHOW_PROGRESS_BAR:
                    showLoadingProgressBar();
                    break;
                case SHOW_FAILED_TEXT:
                    showLoadFailedText();
                    break;
                case SHOW_MORE_TEXT:
                    showNoMoreText();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The guard skips work when this content is already shown; each show method makes one child
     * visible and the other two INVISIBLE, so they still take up layout space.
     */
    private void showLoadFailedText() {
        if (mShowState != SHOW_FAILED_TEXT) {
            mLoadFailedTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(INVISIBLE);
            mNoMoreTextView.setVisibility(INVISIBLE);
            mShowState = SHOW_FAILED_TEXT;
        }
    }

    private void showLoadingProgressBar() {
        if (mShowState != SHOW_PROGRESS_BAR) {
            mProgressBar.setVisibility(VISIBLE);
            mLoadFailedTextView.setVisibility(INVISIBLE);
            mNoMoreTextView.setVisibility(INVISIBLE);
            mShowState = SHOW_PROGRESS_BAR;
        }
    }

    private void showNoMoreText() {
        if (mShowState != SHOW_MORE_TEXT) {
            mNoMoreTextView.setVisibility(VISIBLE);
            mLoadFailedTextView.setVisibility(INVISIBLE);
            mProgressBar.setVisibility(INVISIBLE);
            mShowState = SHOW_MORE_TEXT;
        }
    }

    // =============================================================================================
    // Override Parent
    // =============================================================================================
    @Override
    public Adapter getAdapter() {
        // Callers get their own adapter back rather than the wrapper, so the positions and counts
        // they see exclude the footer.
        if (mAdapterWrapper != null) {
            return mAdapterWrapper.adapter;
        }

        return super.getAdapter();
    }

    @Override
    public void onClick(View view) {
        // Acts only while the failure text is actually on screen; the progress bar is shown before
        // the listener runs, and clearing failed lets the scroll listener trigger again later.
        if (mLoadFailedTextView.isShown() && mLoadMoreScrollListener.loadMoreListener != null) {
            showLoadingProgressBar();
            mLoadMoreScrollListener.failed = false;
            mLoadMoreScrollListener.loadMoreListener.onLoadingMore();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes back the wrapper, its footer and the updates that were missed while detached, as
        // the list still shows the wrapper.
        if (!isValidAdapterWrapper() && super.getAdapter() instanceof WrapperAdapter) {
            mAdapterWrapper = (WrapperAdapter<?>) super.getAdapter();
            mAdapterWrapper.adapter.registerAdapterDataObserver(mAdapterWrapper.adapterDataObserver);
            // SHOW_EMPTY, SHOW_REMOVED and SHOW_HIDDEN stand for no footer, so only the content
            // states bring it back.
            if (mShowState != SHOW_EMPTY && mShowState != SHOW_REMOVED && mShowState != SHOW_HIDDEN) {
                mAdapterWrapper.footerView = mLoadingLayout;
            }
            // A full refresh rather than a positional insert, since the item count may differ from
            // what the list last laid out.
            mAdapterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The footer and observer are dropped, but the superclass still holds the wrapper, which
        // is how onAttachedToWindow finds it again; mShowState is kept for that reattach.
        if (isValidAdapterWrapper()) {
            mAdapterWrapper.footerView = null;
            if (mAdapterWrapper.adapterDataObserver != null &&
                    mAdapterWrapper.adapter != null) {
                mAdapterWrapper.adapter.unregisterAdapterDataObserver(mAdapterWrapper.adapterDataObserver);
            }
            mAdapterWrapper = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the parcelable came from onSaveInstanceState here; any other type fails the
        // cast.
        mSavedState = (SavedState) state;
        super.onRestoreInstanceState(mSavedState.superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested inside SavedState, with only the footer state stored
        // alongside it.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.showState = mShowState;
        return savedState;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new adapter starts without a footer, so footer state from the previous adapter is
        // discarded.
        mShowState = SHOW_EMPTY;
        if (!mEnable || adapter == null) {
            super.setAdapter(adapter);
            return;
        }

        // The wrapper registers its forwarding observer on the inner adapter in its own
        // constructor.
        mAdapterWrapper = new WrapperAdapter<>(adapter);
        super.setAdapter(mAdapterWrapper);
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        if (!mEnable) {
            super.setLayoutManager(layoutManager);
            return;
        }

        // GridLayoutManager passes this check because it extends LinearLayoutManager; any other
        // type is rejected before the footer is inflated.
        if (layoutManager instanceof LinearLayoutManager ||
                layoutManager instanceof StaggeredGridLayoutManager) {
            super.setLayoutManager(layoutManager);
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are " +
                    "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        // Each call inflates fresh footer views, so texts and drawables given to the setters must
        // come after it; inflating against this view without attaching gives the footer layout
        // params generated by the RecyclerView, which the staggered branch copies.
        mLoadingLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.base_loading_layout, this, false);
        mProgressBar = mLoadingLayout.findViewById(R.id.base_loading_progress_bar);
        mNoMoreTextView = mLoadingLayout.findViewById(R.id.base_loading_no_more_text);
        mLoadFailedTextView = mLoadingLayout.findViewById(R.id.base_loading_failed_text);

        // The whole footer is clickable, but onClick only reacts while the failure text is
        // showing.
        mLoadingLayout.setOnClickListener(this);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is kept and used for every non-footer position; with a span
            // count of 3, the footer gets 3 while item spans come from the original lookup.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the loading footer spans the whole row
                    if (mAdapterWrapper.getItemViewType(position) == -3000) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }

                    return spanSizeLookup.getSpanSize(position);
                }
            });
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Full span makes the footer cover the width of all staggered columns rather than a
            // single column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(mLoadingLayout.getLayoutParams());
            layoutParams.setFullSpan(true);
            mLoadingLayout.setLayoutParams(layoutParams);
        }

    }

    // =============================================================================================
    // Public Methods
    // =============================================================================================

    /**
     * 手动控制加载更多的隐藏
     */
    public void hideLoadingFooter() {
        // Unlike removeLoadingFooter this records SHOW_HIDDEN, which onAttachedToWindow treats as
        // no footer; a later loadComplete or loadFailed call can still add the footer back.
        if (!mEnable) {
            return;
        }

        if (isValidAdapterWrapper() && isFooterAdded()) {
            mShowState = SHOW_HIDDEN;
            //noinspection unchecked
            mAdapterWrapper.footerView = null;
            mAdapterWrapper.notifyItemRemoved(mAdapterWrapper.getItemCount());
        }
    }

    /**
     * 这个方法用于隐藏"没有更多数据".
     */
    public void hideNoMoreText() {
        // Clearing the flag makes the next loadComplete(true) remove the footer instead of showing
        // the text; this needs the footer views from setLayoutManager.
        mNoMoreTextView.setText("");
        mShowNoMoreText = false;
    }

    /**
     * 在上拉加载完成之后调用,该方法会恢复默认的加载布局和相关状态.
     *
     * @param isEnd 是否加载到底部
     */
    public void loadComplete(boolean isEnd) {
        if (!mEnable) {
            return;
        }

        // Ending with the no-more text keeps the footer showing that text, ending without it
        // removes the row, and not ending leaves the progress bar in place for the next page.
        if (isEnd) {
            if (mShowNoMoreText) {
                addLoadingFooterInternal();
                showNoMoreText();
            } else {
                removeLoadingFooterInternal();
            }
        } else {
            addLoadingFooterInternal();
            showLoadingProgressBar();
        }

        // Reports false to the view state listener, pairing with the true the scroll listener
        // sends when the footer was reached.
        notifyLoadMoreViewChange(false);

        // Resetting these flags re-arms the scroll listener, unless isEnd is now true.
        mLoadMoreScrollListener.isEnd = isEnd;
        mLoadMoreScrollListener.isLoading = false;
        mLoadMoreScrollListener.failed = false;
    }

    public void loadCompleteWithEmptyView() {
        if (!mEnable) {
            return;
        }

        // The footer row stays while all its children are hidden, the progress bar as GONE so it
        // takes no space; because SHOW_EMPTY_VIEW matches no show method, a later show call
        // updates all three children.
        addLoadingFooterInternal();

        mLoadFailedTextView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(GONE);
        mNoMoreTextView.setVisibility(INVISIBLE);
        mShowState = SHOW_EMPTY_VIEW;
        // Marking the end stops scroll triggers until loadComplete(false) or setIsEnd(false).
        mLoadMoreScrollListener.isEnd = true;
        mLoadMoreScrollListener.isLoading = false;
        mLoadMoreScrollListener.failed = false;
    }

    /**
     * 上拉加载更多失败使用, 调用该方法后会显示加载失败的布局, 用户点击后会再次触发加载监听器的onLoadingMore()
     */
    public void loadFailed() {
        if (!mEnable) {
            return;
        }

        // Without a failure text or drawable set, the footer is left as it was.
        if (mShowLoadFailedText) {
            addLoadingFooterInternal();
            showLoadFailedText();
        }

        mLoadMoreScrollListener.isLoading = false;
        // failed blocks the scroll trigger until the footer is clicked or loadComplete runs.
        mLoadMoreScrollListener.failed = true;
    }

    public TextView getNoMoreText() {
        return mNoMoreTextView;
    }

    //
    // Setter
    //

    /**
     * 设置加载失败显示的文本
     */
    public void setLoadFailedText(@StringRes int resId) {
        if (!mEnable) {
            return;
        }
        mLoadFailedTextView.setText(resId);
        mShowLoadFailedText = true;
    }

    /**
     * 设置加载失败的drawable.
     */
    public void setLoadFailedDrawable(@DrawableRes int leftDrawable, @DrawableRes int topDrawable
            , @DrawableRes int rightDrawable, @DrawableRes int bottomDrawable) {
        if (!mEnable) {
            return;
        }
        mLoadFailedTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable
                , rightDrawable, bottomDrawable);
        mShowLoadFailedText = true;
    }

    /**
     * 判断是否达到底部及滑动状态,从而决定是否加载更多.
     * 默认判断到达倒数1条item高度,不宜设置太大
     */
    public void setLoadMoreSlop(int loadMoreSlop) {
        if (!mEnable) {
            return;
        }
        // Counted in items from the end, as worked out in onScrollStateChanged; the default of -1
        // acts as 0.
        mLoadMoreScrollListener.loadMoreSlop = loadMoreSlop;
    }

    /**
     * 设置LoadingLayout的top Padding值
     */
    public void setLoadingLayoutPadding(int paddingTop) {
        // Left, right and bottom padding become 0; only the current footer is changed, so a later
        // setLayoutManager inflates a footer without this padding.
        if (mLoadingLayout != null) {
            mLoadingLayout.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * 设置加载到底部时显示的文本
     */
    public void setNoMoreText(@StringRes int resId) {
        if (!mEnable) {
            return;
        }
        mNoMoreTextView.setText(resId);
        mShowNoMoreText = true;
    }

    /**
     * 设置加载到底部时显示的文本
     */
    public void setNoMoreText(String text) {
        if (!mEnable) {
            return;
        }
        mNoMoreTextView.setText(text);
        mShowNoMoreText = true;
    }

    public void setOnLadingMoreListener(OnLoadingMoreListener loadMoreListener) {
        if (!mEnable) {
            return;
        }
        // Stored on the scroll listener, which calls it when scrolling stops near the end.
        mLoadMoreScrollListener.loadMoreListener = loadMoreListener;
    }

    /**
     * 添加上拉加载更多View状态监听器
     *
     * @see #setOnLadingMoreListener(OnLoadingMoreListener)
     */
    public void setOnLoadingMoreViewStateListener(OnLoadingMoreViewStateListener onLoadingMoreViewStateListener) {
        // Stored twice because loadComplete sends false from this class while the scroll listener
        // sends true itself.
        this.onLoadingMoreViewStateListener = onLoadingMoreViewStateListener;
        if (mLoadMoreScrollListener != null) {
            mLoadMoreScrollListener.viewStateListener = onLoadingMoreViewStateListener;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        // Returning early keeps the scroll listener registered at most once, since the constructor
        // already added it.
        if (mEnable == enable) {
            return;
        }

        if (enable) {
            // getAdapter is non-null once any adapter is set, and that adapter would stay
            // unwrapped, so enabling at that point is refused.
            if (getAdapter() != null) {
                throw new RuntimeException("Call before setAdapter");
            }
            addOnScrollListener(mLoadMoreScrollListener);
        } else {
            removeOnScrollListener(mLoadMoreScrollListener);
        }

        mEnable = enable;
    }

    /**
     * Marks whether the last page has been loaded, which stops further load-more triggers.
     *
     * @param isEnd whether the end of the data has been reached
     */
    public void setIsEnd(boolean isEnd) {
        // Changes only the trigger flag; the footer view is not touched.
        mLoadMoreScrollListener.isEnd = isEnd;
    }

    public static class WrapperAdapter<T extends Adapter>
            extends RecyclerView.Adapter<ViewHolder> {

        public final T adapter;
        public View footerView;
        /**
         * Holders that are not instances of this class are not passed to the inner adapter's
         * attach, detach, recycle and failed-recycle callbacks.
         */
        public final Class<? extends ViewHolder> viewHolderClass;
        public AdapterDataObserver adapterDataObserver;

        public WrapperAdapter(T adapter) {
            this.adapter = adapter;

            //noinspection unchecked
            Type type = ((Class<T>) adapter.getClass()).getGenericSuperclass();

            // For an adapter class declared as extending Adapter<X> with X a class, X becomes
            // viewHolderClass; a raw subclass or a type-variable argument falls back to
            // ViewHolder.class, which accepts every holder, the footer's included.
            if (type instanceof ParameterizedType) {
                Type[] parameterizedType =
                        ((ParameterizedType) type).getActualTypeArguments();
                Type actualTypeArgument = parameterizedType[0];
                if (actualTypeArgument instanceof Class) {
                    viewHolderClass = ((Class<? extends ViewHolder>) actualTypeArgument);
                } else {
                    viewHolderClass = ViewHolder.class;
                }
            } else {
                viewHolderClass = ViewHolder.class;
            }

            // Forwards inner adapter changes at the same positions, which holds because inner
            // items occupy positions 0 to n-1 and the footer only ever follows them.
            adapterDataObserver = new AdapterDataObserver() {

                @Override
                public void onChanged() {
                    super.onChanged();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    notifyItemMoved(fromPosition, toPosition);
                }
            };

            // Registered at construction; onDetachedFromWindow unregisters it and
            // onAttachedToWindow registers it again.
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        @Override
        public int getItemCount() {
            // With 10 inner items this returns 11 while the footer is set and 10 otherwise.
            return adapter.getItemCount() + (footerView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past the inner count is the footer, so the inner adapter must not
            // use -3000 as a view type of its own.
            if (position < adapter.getItemCount()) {
                return adapter.getItemViewType(position);
            } else {
                // view type of the loading footer
                return -3000;
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The footer row is never bound; its content is driven by the show methods of the
            // outer class.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == -3000) {
                // Every footer holder wraps the same footerView instance.
                return new CommonRecyclerViewHolder(footerView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (viewHolderClass.isInstance(holder)) {
                return adapter.onFailedToRecycleView(viewHolderClass.cast(holder));
            }
            return super.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (viewHolderClass.isInstance(holder)) {
                //noinspection unchecked
                adapter.onViewAttachedToWindow(viewHolderClass.cast(holder));
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (viewHolderClass.isInstance(holder)) {
                //noinspection unchecked
                adapter.onViewDetachedFromWindow(viewHolderClass.cast(holder));
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (viewHolderClass.isInstance(holder)) {
                //noinspection unchecked
                adapter.onViewRecycled(viewHolderClass.cast(holder));
            }
        }
    }

    /**
     * Holds the trigger flags that the outer class sets and resets; isLoading, isEnd and failed
     * must all be false for a trigger.
     */
    public static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Number of items before the end at which loading starts; negative values count as 0.
         */
        public int loadMoreSlop = -1;
        public boolean isEnd;
        public boolean isLoading;
        public boolean failed;
        public int scrollState;
        public int[] lastPositions;
        /**
         * Updated only in onScrolled, so it stays 0 until the first scroll.
         */
        public int lastVisiblePosition;
        /**
         * Cached on the first onScrolled as 0 for linear, 1 for grid or 2 for staggered.
         */
        public int layoutManagerType = -1;
        public OnLoadingMoreListener loadMoreListener;
        public OnLoadingMoreViewStateListener viewStateListener;

        public LoadMoreScrollListener() {
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
            // With no listener only the scroll state is tracked.
            if (loadMoreListener == null) {
                return;
            }

            final LayoutManager layoutManager = recyclerView.getLayoutManager();
            final int visibleItemCount = layoutManager.getChildCount();
            // Counts come from the adapter set on the list, so they include the footer row when it
            // is present.
            final int totalItemCount = layoutManager.getItemCount();

            // With 20 items and a slop of 3, tempCount is 17 and the condition is 16; a slop of 25
            // would go negative, so the full count is used and the condition is 19, the last item.
            int itemCount = Math.max(0, loadMoreSlop);
            int tempCount = totalItemCount - itemCount;
            if (tempCount < 0) {
                tempCount = totalItemCount;
            }
            final int loadMoreCondition = tempCount - 1;

            // visibleItemCount > 0 keeps an empty list from triggering, and requiring the idle
            // state means triggers happen only when scrolling stops.
            if (!isLoading
                    && !isEnd && !failed
                    && visibleItemCount > 0
                    && scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition >= loadMoreCondition) {
                // A false return leaves isLoading false, so the next idle state may ask again.
                isLoading = loadMoreListener.onLoadingMore();
                // The view state callback fires only when the very last position, normally the
                // footer, is visible, not when the trigger came from within the slop.
                if (lastVisiblePosition >= totalItemCount - 1 && viewStateListener != null) {
                    viewStateListener.onLoadingMoreViewStateChanged(true);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManagerType == -1) {
                // GridLayoutManager extends LinearLayoutManager, so grids match this first check
                // and get type 0; both read findLastVisibleItemPosition.
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutManagerType = 0;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutManagerType = 1;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutManagerType = 2;
                } else {
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (layoutManagerType) {
                case 0:
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case 1:
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case 2:
                    final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (lastPositions == null) {
                        // Allocated once with one slot per span, then refilled on each scroll.
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Staggered columns end at different positions, so the largest is used; spans
                    // ending at 8, 10 and 9 give 10.
                    lastVisiblePosition = findMax(lastPositions);
                    break;
            }
        }

        private int findMax(int[] lastPositions) {
            // Expects at least one entry, since it starts from index 0.
            int max = lastPositions[0];
            for (int position : lastPositions) {
                if (position > max) {
                    max = position;
                }
            }
            return max;
        }
    }

    public static class SavedState implements Parcelable {

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Stands for a missing superclass state, so a SavedState read from a parcel never holds
         * null.
         */
        public static final SavedState EMPTY_STATE = new SavedState();
        public Parcelable superState;
        public int showState;

        public SavedState() {
            superState = null;
        }

        public SavedState(Parcelable superState) {
            // Maps the sentinel back to null, undoing the substitution made when reading from a
            // parcel.
            this.superState = superState != EMPTY_STATE ? superState : null;
        }

        public SavedState(Parcel in) {
            // Read order must match writeToParcel: superclass state first, then showState.
            Parcelable superState = in.readParcelable(RecyclerView.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY_STATE;
            this.showState = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(superState, flags);
            out.writeInt(showState);
        }
    }

    public interface OnLoadingMoreListener {

        /**
         * 当recyclerView需要加载更多的时候被调用.
         *
         * @return 是否继续loading, true 为开始加载更多, false 为不处理loading, 布局显示为默认状态.
         */
        boolean onLoadingMore();
    }

    public interface OnLoadingMoreViewStateListener {
        /**
         * 加载更多View触发或者移除事件
         *
         * @param state 是否触发
         */
        void onLoadingMoreViewStateChanged(boolean state);

    }


    /**
     * Sets SHOW_REMOVED even when no footer is present, so neither a restored state nor a reattach
     * brings the footer back.
     */
    public void removeLoadingFooter() {
        if (!mEnable) {
            return;
        }
        mShowState = SHOW_REMOVED;
        removeLoadingFooterInternal();
    }
}

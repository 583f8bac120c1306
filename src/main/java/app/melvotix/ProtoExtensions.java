/*
 * Declares protobuf-lite extension descriptors, built with the protobuf runtime bundled inside
 * Kotlin reflection, that add extra fields to model message types. Eight of the twelve add a
 * repeated Entry message field numbered 150, one per containing type. Node carries three more:
 * Entry lists at 152 and 153 and a singular Entry.Holder.Info at 151. LegacyId gets a singular
 * int32 at 151. Numbers repeat across types without clashing because an extension number is scoped
 * to its containing message. A parser decodes these fields into typed values only when the
 * descriptors are registered in the extension registry it is given.
 */
package app.melvotix;

import model.Entry;
import model.Field;
import model.Item;
import model.Child;
import model.LegacyId;
import model.Node;
import model.Query;
import model.Root;
import model.Section;
import model.Unit;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Holds only static final descriptors, all created when the class is loaded, so it is never
 * instantiated.
 */
public final class ProtoExtensions {

    /**
     * Singular int32 at field 151 on LegacyId. An absent field reads as the default 0, and the two
     * nulls mean there is no message prototype or enum map for a plain integer.
     */
    public static final GeneratedMessageLite.GeneratedExtension<LegacyId, Integer> legacyIdExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    LegacyId.defaultInstance,
                    0,
                    null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);

    /**
     * Repeated Entry field 150 on Root. Packed is false because message fields are
     * length-delimited and cannot be packed, and an absent field yields an empty list.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Root, List<Entry>> rootListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Root.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Same shape as the Root list, on Child.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Child, List<Entry>> childListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Child.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Repeated Entry list at 150 on Item.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Item, List<Entry>> itemListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Item.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * First of Node's four extensions. Its 150 and the 151, 152 and 153 below must stay distinct
     * because they share one containing type.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Node, List<Entry>> nodeListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Node.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Second Entry list on Node, at 152, read and written independently of the list at 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Node, List<Entry>> nodeAltListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Node.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Third Entry list on Node, at 153.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Node, List<Entry>> nodeExtraListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Node.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Singular message at 151 on Node. The Info default instance is both the value returned when
     * the field is absent and the prototype used to parse it.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Node, Entry.Holder.Info> nodeInfoExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    Node.defaultInstance,
                    Entry.Holder.Info.defaultInstance,
                    Entry.Holder.Info.defaultInstance,
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    Entry.Holder.Info.class);

    /**
     * Repeated Entry list at 150 on Field.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Field, List<Entry>> fieldListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Field.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Repeated Entry list at 150 on Unit.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Unit, List<Entry>> unitListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Unit.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Repeated Entry list at 150 on Query.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Query, List<Entry>> queryListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Query.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);

    /**
     * Repeated Entry list at 150 on Section.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Section, List<Entry>> sectionListExtension =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Section.defaultInstance,
                    Entry.defaultInstance,
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Entry.class);
}

/*
 * Builder that appends built Update and Record messages to its SettingsProto, calling copyOnWrite
 * before each change.
 */
package unnamed;

public final class SettingsBuilder extends MessageBuilder {
    public final void addUpdate(UpdateBuilder vararg) {
        copyOnWrite();
        SettingsProto.addUpdate((SettingsProto) instance, (Update) vararg.build());
    }

    public final void addRecord(RecordBuilder vararg) {
        copyOnWrite();
        SettingsProto.addRecord((SettingsProto) instance, (Record) vararg.build());
    }

    public SettingsBuilder(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}

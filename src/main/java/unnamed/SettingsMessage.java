/*
 * Lite protocol message with a name, data, label, enabled flag, timestamp and two repeated fields.
 * Setters record presence in bitField0 bits, and each repeated field switches to a mutable copy on
 * its first add. dynamicMethod answers the runtime's requests for the schema, a new instance, a
 * builder, the default instance and the parser. The static block creates and registers the shared
 * default instance.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    /**
     * Presence bits set by the setters: 1 for name, 2 for data, 4 for label, 8 for enabled and 16
     * for timestamp.
     */
    private int bitField0;
    private ByteData data = ByteData.EMPTY;
    private boolean enabled;
    private MessageList items = ArrayMessageList.EMPTY;
    private String label = "";
    private String name = "";
    private MessageList tags = ArrayMessageList.EMPTY;
    private long timestamp;

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is shifted down by one: 1 returns the byte 1, 3 the schema
        // MessageInfo, 4 a new message, 5 a builder, 6 the default instance and 7 the parser.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // The parser is created lazily with double-checked locking: PARSER is
                            // volatile and rechecked under the class lock, so concurrent callers
                            // share one DefaultParser.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                MessageParser created;
                                synchronized (SettingsMessage.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultParser(DEFAULT_INSTANCE);
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsMessageBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            Object[] objects = {"", "", "", "", "", SettingsItem.class, "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Only data has a presence check, and setData sets its bit even when the value equals the
     * empty default.
     */
    public final boolean hasData() {
        return (this.bitField0 & 2) != 0;
    }

    public final ByteData getData() {
        return this.data;
    }

    public final String getLabel() {
        return this.label;
    }

    public final MessageList getItemList() {
        return this.items;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setName(String value) {
        // getClass() rejects null with NullPointerException before the presence bit is set.
        value.getClass();
        this.bitField0 |= 1;
        this.name = value;
    }

    public final void setData(LiteralByteData value) {
        value.getClass();
        this.bitField0 |= 2;
        this.data = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        this.bitField0 |= 4;
        this.label = value;
    }

    public final void addItem(SettingsItem value) {
        MessageList list = this.items;
        // The list starts as the shared immutable empty list, so the first add replaces it with a
        // mutable copy owned by this message.
        if (!((AbstractMessageList) list).isMutable) {
            list = MessageLists.mutableCopy(list);
            this.items = list;
        }

        list.add(value);
    }

    public final void addTag(String value) {
        value.getClass();
        MessageList list = this.tags;
        if (!((AbstractMessageList) list).isMutable) {
            list = MessageLists.mutableCopy(list);
             this.tags = list;
        }
        list.add(value);
    }

    public final void setEnabled(boolean value) {
        this.bitField0 |= 8;
        this.enabled = value;
    }

    public final void setTimestamp(long value) {
        this.bitField0 |= 16;
        this.timestamp = value;
    }

    public static SettingsMessageBuilder newBuilder() {
        // Builders start from the shared default instance.
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE exists before any dynamicMethod call uses
        // it.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        LiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }
}

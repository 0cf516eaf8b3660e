/*
 * Protocol-buffers lite message holding one repeated field, items, which starts as the shared
 * empty list. The static block creates the default instance and registers it with
 * GeneratedLiteMessage. parseFrom and dynamicMethod then use that instance as the prototype for
 * parsing, building and schema information.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends GeneratedLiteMessage {
   private static volatile MessageParser PARSER;
   private static final ProtoMessage DEFAULT_INSTANCE;
   private ProtobufList items = ProtobufArrayList.EMPTY_LIST;

   static {
      DEFAULT_INSTANCE = new ProtoMessage();
      GeneratedLiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   public static ProtoMessage parseFrom(byte[] data, ExtensionRegistry registry) throws ProtocolBufferException {
      return (ProtoMessage)GeneratedLiteMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   // Answers the lite runtime's requests, selected by operation index
   @Override
   public final Object dynamicMethod(int method) {
      // Indices are shifted by one, so method 1 reaches case 0; method 2 and anything outside 1 to
      // 7 fall to the default and throw NullPointerException.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{""};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ProtoMessage();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Lazily creates the shared parser with double-checked locking
         MessageParser parser = PARSER;
         if (parser == null) {
            MessageParser created;
            synchronized(ProtoMessage.class) {
               created = PARSER;
               if (created == null) {
                  created = new DefaultInstanceParser(DEFAULT_INSTANCE);
                  PARSER = created;
               }
            }
            return created;
         }
         return parser;
      default:
         throw null;
      }
   }

   public final List getItems() {
      return this.items;
   }
}

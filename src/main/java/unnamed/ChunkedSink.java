/*
 * Frames bytes in chunked transfer encoding on the codec's buffered sink. Each non-empty write
 * becomes a hex length, CRLF, the payload and CRLF. Close appends the zero-length final chunk,
 * detaches the timeout and sets the codec's state to 3.
 */
package unnamed;

public final class ChunkedSink implements ByteSink {
   public boolean closed;
   public final StreamCodec codec;
   public final DelegatingTimeout timeout;

   public ChunkedSink(StreamCodec sink) {
      this.codec = sink;
      BufferedByteSink sinkBuffer = sink.sink;
      this.timeout = new DelegatingTimeout(sinkBuffer.timeout());
   }

   @Override
   public final synchronized void close() {
      if (!this.closed) {
         this.closed = true;
         StreamCodec sink = this.codec;
         BufferedByteSink sinkBuffer = sink.sink;
         // Terminating zero-length chunk
         sinkBuffer.writeString("0\r\n\r\n");
         DelegatingTimeout timeout = this.timeout;
         Deadline timeoutA = timeout.delegate;
         // The delegate is switched to Deadline.NONE before the old deadline is cleared, so anyone
         // reading timeout() afterwards sees no deadline.
         timeout.delegate = Deadline.NONE;
         timeoutA.clearDeadline();
         timeoutA.clearTimeout();
         sink.state = 3;
      }
   }

   @Override
   public final synchronized void flush() {
      if (this.closed) {
         return;
      }
      StreamCodec sink = this.codec;
      BufferedByteSink sinkBuffer = sink.sink;
      sinkBuffer.flush();
   }

   @Override
   public final Deadline timeout() {
      return this.timeout;
   }

   @Override
   public final void write(DataBuffer source, long length) {
      BufferedByteSink sinkBuffer = this.codec.sink;
      if (!this.closed) {
         // A zero-size chunk would read as the end-of-body marker, so an empty write produces no
         // output at all.
         if (length == 0L) {
            return;
         }
         long l1 = length;
         // For length 26 this writes the hex digits of 0x1a, and the CRLF follows.
         sinkBuffer.writeHexLength(l1);
         sinkBuffer.writeString("\r\n");
         long l2 = length;
         sinkBuffer.write(source, l2);
         sinkBuffer.writeString("\r\n");
      } else {
         Failures.illegalState("closed");
      }
   }
}

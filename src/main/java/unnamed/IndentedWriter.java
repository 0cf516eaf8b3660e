/*
 * Text composer that tracks nesting depth: indentIn marks the next item as first and deepens,
 * writeNewline clears that mark, and indentOut only decrements without a bound check, so the calls
 * must be balanced.
 */
package unnamed;

// Writes a newline followed by one indent string per nesting level.
public final class IndentedWriter extends TextComposer {
        public int indentLevel;
        public final JsonFormat options;

        public IndentedWriter(TextSink sink, JsonFormat options) {
            super(sink);
            this.options = options;
        }

        public final void indentIn() {
            this.writingFirst = true;
            this.indentLevel++;
        }

        /**
         * With indentLevel 2 and an indent of two spaces, the output is a newline followed by four
         * spaces.
         */
        public final void writeNewline() {
            this.writingFirst = false;
            ((TextSink) this.writer).write("\n");
            for (int i = 0; i < this.indentLevel; i++) {
                ((TextSink) this.writer).write(this.options.configuration.indent);
            }
        }

        public final void writeSpace() {
            print(' ');
        }

        public final void indentOut() {
            this.indentLevel--;
        }
    }

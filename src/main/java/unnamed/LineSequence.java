package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class LineSequence implements Sequence<String> {
   private final @NotNull BufferedReader reader;

   public LineSequence(@NotNull BufferedReader reader) {
     KotlinIntrinsics.checkNotNullParameter(reader, "reader");
      this.reader = reader;
   }

   public static final BufferedReader getReader(LineSequence sequence) {
    return sequence.reader;
   }

   public @NotNull Iterator<String> iterator() {
      final class LineIterator implements Iterator<String>, KMappedMarker {
         private @Nullable String line;
         private boolean done;

         public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }

         public boolean hasNext() {
            try {
               if (this.line == null && !this.done) {
                  this.line = LineSequence.getReader(LineSequence.this).readLine();
                  if (this.line == null) {
                     this.done = true;
                  }
               }

               return this.line != null;
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         public @NotNull String next() {
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            } else {
               String result = this.line;
               this.line = null;
              KotlinIntrinsics.checkNotNull(result);
               return result;
            }
         }

         // Rethrows the reader's checked exception without declaring it
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      return new LineIterator();
   }
}

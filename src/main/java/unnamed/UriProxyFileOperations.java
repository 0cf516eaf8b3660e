/*
 * File backend that rewrites each URI through transformUri before passing it to a delegate backend
 * for writing, deleting and renaming. The delegate is reached by casting this to
 * UriAdapterBackend, so every concrete subclass must be one.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public abstract class UriProxyFileOperations implements FileBackend {
   @Override
   public final OutputStream openForWrite(Uri uri) throws IOException {
      return ((UriAdapterBackend)this).delegate.openForWrite(this.transformUri(uri));
   }

   @Override
   public final void deleteFile(Uri uri) throws IOException {
      ((UriAdapterBackend)this).delegate.deleteFile(this.transformUri(uri));
   }

   @Override
   public final void rename(Uri from, Uri to) throws IOException {
      UriAdapterBackend backend = (UriAdapterBackend)this;
      // Both URIs are transformed before the delegate is called, so a MalformedUriException on
      // either one stops the rename before it starts.
      Uri transformedFrom = this.transformUri(from);
      Uri transformedTo = this.transformUri(to);
      backend.delegate.rename(transformedFrom, transformedTo);
   }

   public abstract Uri transformUri(Uri uri) throws MalformedUriException;
}

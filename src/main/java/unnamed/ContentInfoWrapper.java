/*
 * Wraps either a platform ContentInfo (kind 1) or the object from ContentInfoBuilderFactory that
 * the setters use as a ContentInfo.Builder (kind 0). The getters cast info to ContentInfo, and the
 * setters and build() cast it to ContentInfo.Builder, so each works only on a wrapper of the
 * matching kind and throws ClassCastException otherwise. build() turns a builder wrapper into a
 * new kind 1 wrapper inside a ContentInfoHolder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoWrapper implements ContentInfoAccess, ContentInfoBuilderAccess {
        public final Object info;
        public final byte kind;

        public ContentInfoWrapper(ContentInfo contentInfo) {
            this.kind = 1;
            // getClass() throws NullPointerException on a null contentInfo before anything is
            // stored.
            contentInfo.getClass();
            this.info = contentInfo;
        }

        public ContentInfoWrapper(ClipData clipData, int i) {
            this.kind = 0;
            this.info = ContentInfoBuilderFactory.create(clipData, i);
        }

        public final ContentInfo getContentInfo() {
            return (ContentInfo) this.info;
        }

        public final ClipData getClip2() {
            return ((ContentInfo) this.info).getClip();
        }

        public final int getSource2() {
            return ((ContentInfo) this.info).getSource();
        }

        public final int getFlags2() {
            return ((ContentInfo) this.info).getFlags();
        }

        public final void setExtras(Bundle bundle) {
            ((ContentInfo.Builder) this.info).setExtras(bundle);
        }

        public final void setLinkUri2(Uri uri) {
            ((ContentInfo.Builder) this.info).setLinkUri(uri);
        }

        public final void setFlags2(int i) {
            ((ContentInfo.Builder) this.info).setFlags(i);
        }

        public final ContentInfoHolder build() {
            return new ContentInfoHolder(new ContentInfoWrapper(((ContentInfo.Builder) this.info).build()));
        }

        /**
         * Only a kind 1 wrapper prints its ContentInfo inside ContentInfoCompat{...}; a builder
         * wrapper falls back to Object.toString().
         */
        public final String toString() {
            switch (this.kind) {
                case (byte) 1:
                    StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                    sb.append(this.info);
                    sb.append("}");
                    return sb.toString();
                default:
                    return super.toString();
        }
    }
    }

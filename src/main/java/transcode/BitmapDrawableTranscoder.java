/*
 * Wraps a decoded bitmap resource as a BitmapDrawable resource backed by the app's Resources.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   private final Resources resources;

   public BitmapDrawableTranscoder(Resources resources) {
      // Resources are checked here, so a missing value fails at construction rather than on the
      // first transcode.
      this.resources = Preconditions.checkNotNull(resources);
   }

   @Override
   public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
      // The drawable is built lazily from the wrapped bitmap resource, so no drawable exists until
      // one is requested.
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
   }
}

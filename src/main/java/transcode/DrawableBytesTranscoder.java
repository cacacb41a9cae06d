/*
 * Encodes a drawable resource to bytes by dispatching on its runtime class. A BitmapDrawable has
 * its bitmap handed to the bitmap encoder, a GifDrawable goes to the GIF encoder, and any other
 * drawable yields null. The bitmap pool passed in serves only to wrap the bitmap as a resource.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   private final BitmapPool bitmapTranscoder;
   private final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
   private final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

   public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapEncoder, ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
      this.bitmapTranscoder = bitmapPool;
      this.bitmapEncoder = bitmapEncoder;
      this.gifEncoder = gifEncoder;
   }

   // Unchecked cast; the caller has already verified that the drawable is a GifDrawable.
   private static Resource<GifDrawable> asGifResource(Resource<Drawable> resource) {
      // The cast through the raw Resource type changes only the static type; the same object is
      // returned.
      return (Resource<GifDrawable>) (Resource) resource;
   }

   @Override
   public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
      Drawable drawable = toTranscode.get();
      if (drawable instanceof BitmapDrawable) {
         // The bitmap is rewrapped as a BitmapResource tied to the pool, because the bitmap
         // encoder takes a Resource<Bitmap> rather than a drawable.
         return this.bitmapEncoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapTranscoder), options);
      } else {
         // A null result tells the caller this drawable cannot be encoded, e.g. a ColorDrawable.
         return drawable instanceof GifDrawable ? this.gifEncoder.transcode(asGifResource(toTranscode), options) : null;
      }
   }
}

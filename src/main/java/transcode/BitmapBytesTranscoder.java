/*
 * Turns a decoded bitmap resource into its encoded bytes using a fixed compression format and
 * quality, which default to JPEG at 100.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   private final Bitmap.CompressFormat format;
   private final int quality;

   public BitmapBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
      this.format = format;
      this.quality = quality;
   }

   @Override
   public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // Compress writes the encoded image into the in-memory stream. The quality is passed
      // straight to Bitmap.compress, which accepts 0 to 100.
      toTranscode.get().compress(this.format, this.quality, stream);
      // The input is recycled once its bytes are copied, so the caller must not use toTranscode
      // afterwards.
      toTranscode.recycle();
      return new BytesResource(stream.toByteArray());
   }
}

/*
 * Turns a GIF drawable into bytes by copying its underlying data buffer, so the output is the
 * GIF's encoded data rather than a rendered frame.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
      return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
   }
}

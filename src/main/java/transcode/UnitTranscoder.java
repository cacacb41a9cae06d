/*
 * Identity transcoder that returns its input unchanged, shared as one instance for every type.
 */
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
   private static final UnitTranscoder<?> IDENTITY = new UnitTranscoder();

   public static <Z> ResourceTranscoder<Z, Z> getInstance() {
      // This unchecked cast never fails at runtime, because transcode only hands its argument
      // back.
      return (ResourceTranscoder<Z, Z>) IDENTITY;
   }

   @Override
   public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
      return toTranscode;
   }
}

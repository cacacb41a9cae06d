/*
 * Visibility for Java members that are both protected and package-visible, held as the single
 * PROTECTED_AND_PACKAGE instance.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility
  extends Visibility
{
  public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility();
  
  private ProtectedAndPackageVisibility()
  {
    super("protected_and_package", true);
  }
  
  @Override
  public Integer compareTo(Visibility visibility)
  {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    // Equality goes through Intrinsics.areEqual, whereas PackageVisibility uses reference
    // identity.
    if (Intrinsics.areEqual(this, visibility)) {
      return Integer.valueOf(0);
    }
    // Null marks Internal as not comparable with this visibility, unlike private ones (1) and all
    // others (-1).
    if (visibility == Visibilities.Internal.INSTANCE) {
      return (Integer)null;
    }
    boolean isPrivate = Visibilities.INSTANCE.isPrivate(visibility);
    return isPrivate ? Integer.valueOf(1) : Integer.valueOf(-1);
  }
  
  @Override
  public String getInternalDisplayName()
  {
    return "protected/*protected and package*/";
  }
  
  @Override
  public Visibility normalize()
  {
    // Like PackageVisibility, this normalizes to Protected.
    return Visibilities.Protected.INSTANCE;
  }
}

/*
 * Kotlin visibility descriptor for Java package-private members, shared as the single PACKAGE
 * instance.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility
  extends Visibility
{
  public static final PackageVisibility PACKAGE = new PackageVisibility();
  
  private PackageVisibility()
  {
    super("package", false);
  }
  
  @Override
  public Integer compareTo(Visibility visibility)
  {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    // For example, compareTo returns 0 against itself and 1 against any private visibility.
    // Against any other visibility it returns -1, ranking package access above private and below
    // all the rest.
    if (this == visibility) {
      return Integer.valueOf(0);
    }
    if (Visibilities.INSTANCE.isPrivate(visibility)) {
      return Integer.valueOf(1);
    }
    return Integer.valueOf(-1);
  }
  
  @Override
  public String getInternalDisplayName()
  {
    return "public/*package*/";
  }
  
  @Override
  public Visibility normalize()
  {
    // Normalizing maps package access to Protected.
    return Visibilities.Protected.INSTANCE;
  }
}

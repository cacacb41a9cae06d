/*
 * Visibility for Java protected static members, kept as the single PROTECTED_STATIC instance. It
 * keeps the base class's compareTo and normalizes to Protected.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedStaticVisibility
  extends Visibility
{
  public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility();
  
  private ProtectedStaticVisibility()
  {
    // Passes true as the second constructor argument, as ProtectedAndPackageVisibility does and
    // PackageVisibility does not.
    super("protected_static", true);
  }
  
  @Override
  public String getInternalDisplayName()
  {
    return "protected/*protected static*/";
  }
  
  @Override
  public Visibility normalize()
  {
    return Visibilities.Protected.INSTANCE;
  }
}

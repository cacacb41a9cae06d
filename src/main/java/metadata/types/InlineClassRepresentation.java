/*
 * Records which property holds an inline class's value, along with that property's type. Both are
 * fixed at construction and read through the getters, the name check a, and the pair list b.
 */
package metadata.types;

import Jf.p_2;
import Ug.j_2;
import Zf.i0_2;

import java.util.List;

public final class InlineClassRepresentation<Type extends j_2> extends i0_2<Type> {
    /**
     * The name of the property which holds the value of the inline class.
     */
    private final yg.f_2 underlyingPropertyName;

    /**
     * The type of {@link #underlyingPropertyName}.
     */
    private final Type underlyingType;

    public InlineClassRepresentation(yg.f_2 underlyingPropertyName, Type underlyingType) {
        super(null);
        p_2.f(underlyingPropertyName, "underlyingPropertyName");
        p_2.f(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public boolean a(yg.f_2 name) {
        p_2.f(name, "name");
        // True only when p_2.b reports the given name and underlyingPropertyName as matching.
        return p_2.b(this.underlyingPropertyName, name);
    }

    @Override
    public List<vf.r_2<yg.f_2, Type>> b() {
        // The list is built by wf.r_2.e from the one pair that vf.y_2.a makes of the property name
        // and its type.
        return wf.r_2.e(vf.y_2.a(this.underlyingPropertyName, this.underlyingType));
    }

    public final yg.f_2 getUnderlyingPropertyName() {
        return this.underlyingPropertyName;
    }

    public final Type getUnderlyingType() {
        return this.underlyingType;
    }

    @Override
    public String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ")";
    }
}

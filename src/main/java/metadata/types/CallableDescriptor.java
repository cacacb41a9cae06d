/*
 * Interface for callable declarations. It exposes flags such as isExternal, isInfix and
 * isOperator, links back to original declarations, type substitution through substitute, and a
 * chainable Builder for making altered copies.
 */
package metadata.types;

import Qg.G_2;
import Qg.o0_2;
import Qg.q0_2;
import Zf.E_2;
import Zf.Y_2;
import Zf.b_2;
import Zf.g0_2;
import Zf.k0_2;
import Zf.m_2;
import Zf.u_2;
import ag.g_2;
import yg.f_2;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends b_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isExpect();

    boolean isActual();

    boolean isOperator();

    CallableDescriptor getOriginal();

    @Override
    m_2 b_6();

    CallableDescriptor substitute(q0_2 substitutor);

    /**
     * Redeclared so that its elements are typed as CallableDescriptor.
     */
    @Override
    Collection<? extends CallableDescriptor> f();

    CallableDescriptor getOriginalRoot();

    boolean isHidden();

    boolean isReified();

    /**
     * The returned Builder is bound to a subtype of CallableDescriptor, so build yields that same
     * subtype.
     */
    Builder<? extends CallableDescriptor> newCopyBuilder();

    /**
     * Each setter returns Builder<D>, so calls can be chained before build returns the D.
     */
    interface Builder<D extends CallableDescriptor> {
        Builder<D> setOriginal(b_2 original);

        Builder<D> setModality(E_2 modality);

        Builder<D> setVisibility(u_2 visibility);

        Builder<D> setKind(b_2.a_2 kind);

        Builder<D> makeDefault();

        Builder<D> setTypeParameters(List<g0_2> typeParameters);

        Builder<D> setReturnType(G_2 returnType);

        Builder<D> clearDispatchReceiver();

        Builder<D> setDispatchReceiverParameter(Y_2 dispatchReceiverParameter);

        Builder<D> setName(f_2 name);

        Builder<D> clearOriginal();

        /**
         * Takes the same m_2 type that b_6 returns.
         */
        Builder<D> setContainingDeclaration(m_2 owner);

        Builder<D> setValueParameters(List<k0_2> newValueParameters);

        Builder<D> markAsSynthetic();

        Builder<D> markAsHidden();

        D build();

        <V> Builder<D> putUserData(Zf.a_2.a_3<V> key, V value);

        Builder<D> setAnnotations(g_2 annotations);

        Builder<D> setIsNullable(boolean isNullable);

        Builder<D> setSubstitution(o0_2 substitution);

        Builder<D> setExtensionReceiverParameter(Y_2 extensionReceiverParameter);
    }
}

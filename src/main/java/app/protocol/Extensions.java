/*
 * Twelve descriptors, each naming its extendee's default instance, a number and a wire type. The
 * static block builds all of them when the class initializes, before registerAll can read them.
 * PayloadReader feeds them to its parser this way, so a parse can see these fields.
 */
package app.protocol;

import Ag.i_2;
import Ag.z_2;

import java.util.List;

import tg.b_2;
import tg.c_2;
import tg.d_2;
import tg.g_2;
import tg.l_2;
import tg.n_2;
import tg.q_2;
import tg.s_2;
import tg.u_2;

/**
 * Proto extension descriptors and their registration.
 */
public final class Extensions {

    /**
     * A single INT32 extension with number 151 on l_2, default 0, read as Integer.
     */
    public static final i_2.f_2<l_2, Integer> ROOT_VERSION;
    public static final i_2.f_2<c_2, List<b_2>> ROOT_ITEMS;
    public static final i_2.f_2<d_2, List<b_2>> PROFILE_ITEMS;
    public static final i_2.f_2<tg.i_2, List<b_2>> ITEMS_EXT;
    public static final i_2.f_2<n_2, List<b_2>> ENTRY_ITEMS;
    /**
     * n_2 carries four extensions, numbered 150, 151, 152 and 153. Numbers on one extendee must
     * differ, so a new extension there needs an unused number.
     */
    public static final i_2.f_2<n_2, List<b_2>> ENTRY_ITEMS_152;
    public static final i_2.f_2<n_2, List<b_2>> ENTRY_ITEMS_153;
    public static final i_2.f_2<n_2, b_2.b_3.c_2> ENTRY_ITEM_TYPE;
    public static final i_2.f_2<g_2, List<b_2>> GROUP_ITEMS;
    public static final i_2.f_2<u_2, List<b_2>> ENTRY_GROUP_ITEMS;
    public static final i_2.f_2<q_2, List<b_2>> SCHEMA_ITEMS;
    public static final i_2.f_2<s_2, List<b_2>> STREAM_ITEMS;

    /**
     * Every descriptor must be added here. One that is left out is not recognized by a parser
     * using this registry, and its data is treated as an unknown field.
     */
    public static void registerAll(Ag.g_2 extensionRegistry) {
        extensionRegistry.a(ROOT_VERSION);
        extensionRegistry.a(ROOT_ITEMS);
        extensionRegistry.a(PROFILE_ITEMS);
        extensionRegistry.a(ITEMS_EXT);
        extensionRegistry.a(ENTRY_ITEMS);
        extensionRegistry.a(ENTRY_ITEMS_152);
        extensionRegistry.a(ENTRY_ITEMS_153);
        extensionRegistry.a(ENTRY_ITEM_TYPE);
        extensionRegistry.a(GROUP_ITEMS);
        extensionRegistry.a(ENTRY_GROUP_ITEMS);
        extensionRegistry.a(SCHEMA_ITEMS);
        extensionRegistry.a(STREAM_ITEMS);
    }

    static {
        ROOT_VERSION = i_2.p(l_2.L(), 0, null, null, 151, z_2.b_2.INT32, Integer.class);
        c_2 rootDefault = c_2.A0();
        b_2 itemDefault = b_2.A();
        z_2.b_2 messageType = z_2.b_2.MESSAGE;
        // The List-typed descriptors are built with i_2.o; the two single-valued ones,
        // ROOT_VERSION and ENTRY_ITEM_TYPE, use i_2.p.
        ROOT_ITEMS = i_2.o(rootDefault, itemDefault, null, 150, messageType, false, b_2.class);
        PROFILE_ITEMS = i_2.o(d_2.I(), b_2.A(), null, 150, messageType, false, b_2.class);
        ITEMS_EXT = i_2.o(tg.i_2.c0(), b_2.A(), null, 150, messageType, false, b_2.class);
        ENTRY_ITEMS = i_2.o(n_2.a0(), b_2.A(), null, 150, messageType, false, b_2.class);
        ENTRY_ITEMS_152 = i_2.o(n_2.a0(), b_2.A(), null, 152, messageType, false, b_2.class);
        ENTRY_ITEMS_153 = i_2.o(n_2.a0(), b_2.A(), null, 153, messageType, false, b_2.class);
        // A single message-typed extension with number 151 on n_2, whose value type is
        // b_2.b_3.c_2.
        ENTRY_ITEM_TYPE = i_2.p(n_2.a0(), b_2.b_3.c_2.M(), b_2.b_3.c_2.M(), null, 151, messageType, b_2.b_3.c_2.class);
        GROUP_ITEMS = i_2.o(g_2.E(), b_2.A(), null, 150, messageType, false, b_2.class);
        ENTRY_GROUP_ITEMS = i_2.o(u_2.J(), b_2.A(), null, 150, messageType, false, b_2.class);
        SCHEMA_ITEMS = i_2.o(q_2.Z(), b_2.A(), null, 150, messageType, false, b_2.class);
        STREAM_ITEMS = i_2.o(s_2.L(), b_2.A(), null, 150, messageType, false, b_2.class);
    }

}

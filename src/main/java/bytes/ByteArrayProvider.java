/*
 * Holds a byte array for the v_2 interface: d gives byte[].class, get gives the array itself, a
 * gives its length, and b does nothing.
 */
package bytes;

import S2.v_2;

import m3.k_2;

public class ByteArrayProvider implements v_2<byte[]> {
    private final byte[] data;

    public ByteArrayProvider(byte[] data){
        byte[] checked = k_2.d(data);
        this.data = checked;
    }

    @Override
    public Class<byte[]> d(){
        return byte[].class;
    }

    @Override
    public byte[] get(){
        return data;
    }

    @Override
    public int a(){
        return data.length;
    }

    @Override
    public void b(){
        // ignored!
    }
}

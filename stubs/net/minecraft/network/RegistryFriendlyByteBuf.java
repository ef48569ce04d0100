// Stand-in for Minecraft's packet buffer over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuf buf;

    public RegistryFriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public void writeByte(int value) { buf.writeByte(value); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }

    public void writeUtf(String value, int max) {
        if (value.length() > max) throw new IllegalArgumentException("String longer than " + max);
        var bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a four-byte int here, and readUtf expects that; Minecraft writes
        // a VarInt, so these bytes differ from real packets.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public short readUnsignedByte() { return buf.readUnsignedByte(); }
    public boolean readBoolean() { return buf.readBoolean(); }

    public String readUtf(int max) {
        var value = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        if (value.length() > max) throw new IllegalArgumentException("String longer than " + max);
        return value;
    }
}

package pelbelia.mahoutsukai.networking;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * An explosion of the staff's, told to a player nearby: where and how big, and the push it gave
 * that player.
 */
public record BakuretsuPacket(double x, double y, double z, float size, float xa, float ya, float za) implements CustomPacketPayload {
	public static final Type<BakuretsuPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "bakuretsu"));
	public static final StreamCodec<FriendlyByteBuf, BakuretsuPacket> STREAM_CODEC = CustomPacketPayload.codec(BakuretsuPacket::write, BakuretsuPacket::new);

	/**
	 * Reads in the order write writes: the position, the size, then the push.
	 */
	private BakuretsuPacket(FriendlyByteBuf buf) {
		this(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
	}

	private void write(FriendlyByteBuf buf) {
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.writeFloat(size);
		buf.writeFloat(xa);
		buf.writeFloat(ya);
		buf.writeFloat(za);
	}

	@Override
	public Type<BakuretsuPacket> type() {
		return TYPE;
	}

	/**
	 * Plays the explosion where it struck, by its size, and adds its push to the local player's
	 * motion.
	 */
	public static void handle(BakuretsuPacket packet, IPayloadContext context) {
		Player player = context.player();
		// The size goes in the particle's first speed argument; the other two are 0.
		player.level().addParticle(ParticleTypes.EXPLOSION_EMITTER, packet.x, packet.y, packet.z, packet.size, 0.0, 0.0);
		// The client moves its own player, so the push is applied here as well as on the server.
		player.setDeltaMovement(player.getDeltaMovement().add(packet.xa, packet.ya, packet.za));
	}
}

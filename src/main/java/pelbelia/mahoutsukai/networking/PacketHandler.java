/*
 * Registers the mod's server-to-client payloads under protocol version "1", and sends any payload
 * to one player.
 */
package pelbelia.mahoutsukai.networking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketHandler {
	public static void register(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");
		// With playToClient, each handler runs on the receiving client while the server only
		// encodes.
		registrar.playToClient(BakuretsuPacket.TYPE, BakuretsuPacket.STREAM_CODEC, BakuretsuPacket::handle);
		registrar.playToClient(InsightPacket.TYPE, InsightPacket.STREAM_CODEC, InsightPacket::handle);
	}

	public static void sendTo(ServerPlayer player, CustomPacketPayload payload) {
		PacketDistributor.sendToPlayer(player, payload);
	}
}

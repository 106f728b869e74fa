// Stand-in for NeoForge 21.1: sends payloads in-process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(payload.type().id());
		if (registration == null) {
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		}
		LocalPlayer client = Minecraft.getInstance().player;
		// Delivery here happens only when the local player has the target's UUID, with encode,
		// decode and handling done at once on this thread, not over a connection.
		if (client != null && client.getUUID().equals(player.getUUID())) {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
			((StreamCodec) registration.codec()).encode(buffer, payload);
			((IPayloadHandler) registration.handler()).handle(registration.codec().decode(buffer), () -> client);
		}
		for (CustomPacketPayload more : payloads) {
			sendToPlayer(player, more);
		}
	}
}

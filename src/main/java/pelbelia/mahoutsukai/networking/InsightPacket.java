/*
 * Every tick, tells a player under the Insight effect what they are looking at. The server traces
 * their sight, snapshots the living entity or container block it finds, and sends that snapshot.
 * The client copies the lists and flags into the overlay's static fields. write and read must keep
 * the same order: item count and stacks, effect count and effects, main-hand index, entity id,
 * then the block flag. Players without the effect get no packets, so their overlay keeps whatever
 * arrived last.
 */
package pelbelia.mahoutsukai.networking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;
import pelbelia.mahoutsukai.util.EffectUtil;

/**
 * What the entity a player with Insight looks at carries and suffers: its items, its effects and
 * which item is in its main hand; or the slots of the container block they look at, with block set.
 * An entity id of -1 with block unset means the player looks at neither.
 */
public record InsightPacket(List<ItemStack> inventory, List<MobEffectInstance> effects, int mainhandindex, int entityId, boolean block) implements CustomPacketPayload {
	public static final Type<InsightPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "insight"));
	public static final StreamCodec<RegistryFriendlyByteBuf, InsightPacket> STREAM_CODEC = CustomPacketPayload.codec(InsightPacket::write, InsightPacket::read);
	/**
	 * Reach in blocks for both the block trace and the entity trace.
	 */
	public static final double RANGE = 32.0;

	private void write(RegistryFriendlyByteBuf buf) {
		buf.writeVarInt(inventory.size());
		// The optional codec is used because container and player lists hold empty stacks, which
		// the plain item codec rejects.
		inventory.forEach(stack -> ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack));
		buf.writeVarInt(effects.size());
		effects.forEach(effect -> MobEffectInstance.STREAM_CODEC.encode(buf, effect));
		buf.writeVarInt(mainhandindex);
		buf.writeVarInt(entityId);
		buf.writeBoolean(block);
	}

	private static InsightPacket read(RegistryFriendlyByteBuf buf) {
		List<ItemStack> inventory = new ArrayList<>();
		// Counts down from the written size, so exactly that many stacks are read before the
		// effect count.
		for (int i = buf.readVarInt(); i > 0; i--) {
			inventory.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
		}
		List<MobEffectInstance> effects = new ArrayList<>();
		for (int i = buf.readVarInt(); i > 0; i--) {
			effects.add(MobEffectInstance.STREAM_CODEC.decode(buf));
		}
		// Arguments are evaluated left to right, matching the order in which write put the three
		// trailing fields.
		return new InsightPacket(inventory, effects, buf.readVarInt(), buf.readVarInt(), buf.readBoolean());
	}

	@Override
	public Type<InsightPacket> type() {
		return TYPE;
	}

	/**
	 * Each tick, tells each player with Insight about the living entity in their line of sight, else
	 * the container block there, or that there is none.
	 */
	public static void sendInsight(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !EffectUtil.hasBuff(player, ModEffects.INSIGHT)) {
			return;
		}
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getLookAngle().scale(RANGE));
		// COLLIDER stops only at collision shapes, so blocks without one, such as grass, do not
		// cut sight short.
		BlockHitResult block = player.level().clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		// Ending the ray at the block hit keeps the entity search from reaching through walls.
		if (block.getType() != HitResult.Type.MISS) {
			end = block.getLocation();
		}
		// The search box is the player's box stretched along the ray and grown by one block; the
		// call returns the nearest matching entity the segment crosses, or null.
		EntityHitResult hit = ProjectileUtil.getEntityHitResult(player.level(), player, eye, end, player.getBoundingBox().expandTowards(end.subtract(eye)).inflate(1.0),
				e -> e instanceof LivingEntity && !e.isSpectator());
		// An entity in sight takes priority over the block, and only a block entity that is a
		// Container yields contents.
		if (hit == null && block.getType() == HitResult.Type.BLOCK && player.level().getBlockEntity(block.getBlockPos()) instanceof Container container) {
			List<ItemStack> items = new ArrayList<>();
			// Every slot is listed, empty ones included, so list index equals slot index.
			for (int i = 0; i < container.getContainerSize(); i++) {
				items.add(container.getItem(i));
			}
			PacketHandler.sendTo(player, new InsightPacket(items, List.of(), -1, -1, true));
			return;
		}
		// The cast holds because the search only accepts LivingEntity; with no target at all, an
		// empty packet with id -1 clears the client's target.
		PacketHandler.sendTo(player, hit == null ? new InsightPacket(List.of(), List.of(), -1, -1, false) : of((LivingEntity) hit.getEntity()));
	}

	/**
	 * A player's whole inventory with the selected slot; another entity's hand and armour items.
	 */
	private static InsightPacket of(LivingEntity target) {
		List<ItemStack> items = new ArrayList<>();
		int mainhand = -1;
		if (target instanceof Player player) {
			// These are the 36 main slots with the hotbar first, so the selected hotbar slot is
			// also its index in this list; armour and offhand are left out.
			items.addAll(player.getInventory().items);
			mainhand = player.getInventory().selected;
		} else {
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack stack = target.getItemBySlot(slot);
				if (!stack.isEmpty()) {
					if (slot == EquipmentSlot.MAINHAND) {
						// Only non-empty equipment is listed, so the index is where the held stack
						// lands: with a sword and a helmet, it points at the sword, and an empty
						// hand leaves -1.
						mainhand = items.size();
					}
					items.add(stack);
				}
			}
		}
		return new InsightPacket(items, new ArrayList<>(target.getActiveEffects()), mainhand, target.getId(), false);
	}

	public static void handle(InsightPacket packet, IPayloadContext context) {
		RenderInsightOverlay.inventory = new ArrayList<>(packet.inventory);
		RenderInsightOverlay.effects = new ArrayList<>(packet.effects);
		RenderInsightOverlay.mainhandindex = packet.mainhandindex;
		RenderInsightOverlay.entityId = packet.entityId;
		RenderInsightOverlay.block = packet.block;
		// A target exists when an entity id of 0 or above was sent, or when container contents
		// were sent.
		RenderInsightOverlay.hasTarget = packet.entityId >= 0 || packet.block;
	}
}

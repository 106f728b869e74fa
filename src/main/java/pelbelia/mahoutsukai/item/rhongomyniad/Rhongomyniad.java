/*
 * On the server, using the lance swaps the held stack for a lance entity spawned at the player's
 * position, which carries a copy of that stack.
 */
package pelbelia.mahoutsukai.item.rhongomyniad;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.entity.mahoujin.RhongomyniadEntity;

/**
 * The lance: using it places it where the caster stands.
 */
public class Rhongomyniad extends Item {
	public Rhongomyniad(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		if (!level.isClientSide) {
			// The copy is made before the hand is emptied, so the entity keeps the stack's data.
			RhongomyniadEntity lance = new RhongomyniadEntity(level, player, 1.0f, player.getItemInHand(hand).copy());
			lance.setPos(player.getX(), player.getY(), player.getZ());
			level.addFreshEntity(lance);
			player.setItemInHand(hand, ItemStack.EMPTY);
		}
		// On the server this reads the already emptied hand.
		return InteractionResultHolder.success(player.getItemInHand(hand));
	}
}

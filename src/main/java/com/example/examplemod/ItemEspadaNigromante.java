/*
 * Implements a diamond-tier sword that stores up to five entity type ids and turns them into
 * summoned allies. The static guardarAlma appends the dead mob's registry id to the sword's custom
 * data list. The tooltip reads the size of that list. On the server, right-click spawns one mob
 * per stored id near the player. Each mob is tagged, named, made to glow and stripped of its
 * targeting and wandering goals, then given a follow goal. The list is cleared afterwards.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class ItemEspadaNigromante extends SwordItem {

    // Forjada con características de Diamante
    public ItemEspadaNigromante(Properties properties) {
        // Diamond tier with an attack bonus of 3 and an attack speed modifier of -2.4, passed to
        // both the tier and the item attributes.
        super(Tiers.DIAMOND, properties.attributes(
            SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F)
        ));
    }

    // ===== MENÚ FLOTANTE (Se muestra al poner el cursor sobre la espada) =====
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        
        int almas = 0;
        // The type check ensures the list is only read when the key really holds a list; otherwise
        // the count stays 0.
        if (tag.contains("AlmasNigromante", Tag.TAG_LIST)) {
            almas = tag.getList("AlmasNigromante", Tag.TAG_STRING).size();
        }

        tooltip.add(Component.literal("Almas Almacenadas: ").withStyle(ChatFormatting.GRAY)
            .append(Component.literal(almas + "/5").withStyle(ChatFormatting.YELLOW)));
        tooltip.add(Component.literal("Mata mobs para capturar su alma.").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.literal("Clic derecho para invocarlos a tu lado.").withStyle(ChatFormatting.DARK_GRAY));
        
        super.appendHoverText(stack, context, tooltip, flag);
    }

    // ===== LÓGICA DE INVOCACIÓN (CLIC DERECHO) =====
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack espada = player.getItemInHand(hand); // Obtenemos la espada usando la mano que corresponda
        
        // Summoning happens only on the server; the client just returns a sided success.
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            
            CustomData customData = espada.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            // copyTag gives a detached copy, so the removal below has no effect on the stack until
            // it is written back with set.
            CompoundTag tag = customData.copyTag();

            if (tag.contains("AlmasNigromante", Tag.TAG_LIST)) {
                ListTag listaAlmas = tag.getList("AlmasNigromante", Tag.TAG_STRING);
                
                if (!listaAlmas.isEmpty()) {
                    for (int i = 0; i < listaAlmas.size(); i++) {
                        String entityId = listaAlmas.getString(i);
                        // Ids that no longer resolve to a type, or that create a non-Mob entity,
                        // are skipped silently but are still cleared with the rest.
                        Optional<EntityType<?>> typeOpt = EntityType.byString(entityId);
                        
                        if (typeOpt.isPresent()) {
                            Entity creada = typeOpt.get().create(serverLevel);
                            if (creada instanceof Mob aliado) {
                                
                                // nextDouble is in [0,1), so the offset falls in [-2,2); for
                                // example, 0.9 gives +1.6 blocks on that axis.
                                double x = player.getX() + (serverLevel.random.nextDouble() - 0.5) * 4;
                                double y = player.getY();
                                double z = player.getZ() + (serverLevel.random.nextDouble() - 0.5) * 4;
                                aliado.moveTo(x, y, z, player.getYRot(), 0);

                                // The tag carries the summoner's UUID, which links each minion to
                                // its player.
                                aliado.addTag("aliado_nigromante_" + player.getUUID());
                                aliado.setCustomName(Component.literal("Esbirro de " + player.getName().getString()).withStyle(ChatFormatting.AQUA));
                                aliado.setCustomNameVisible(true);
                                
                                // Pequeño efecto de brillo para que se vea invocado
                                aliado.setGlowingTag(true); 

                                if (creada instanceof AbstractSkeleton esqueleto) {
                                    esqueleto.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
                                }

                                // Goals are edited before the mob is added to the level, so it
                                // never ticks with its original targeting.
                                pacificarYVincularAliado(aliado, player);
                                serverLevel.addFreshEntity(aliado);

                                LightningBolt rayo = EntityType.LIGHTNING_BOLT.create(serverLevel);
                                if (rayo != null) {
                                    rayo.moveTo(x, y, z);
                                    // Visual-only lightning marks the spawn point without causing
                                    // damage or fire.
                                    rayo.setVisualOnly(true);
                                    serverLevel.addFreshEntity(rayo);
                                }
                            }
                        }
                    }
                    
                    // Vaciar las almas tras la invocación
                    tag.remove("AlmasNigromante");
                    // Writing the edited copy back empties the sword, even if some ids were
                    // skipped.
                    espada.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                    player.sendSystemMessage(Component.literal("¡Has liberado las almas capturadas para que luchen por ti!").withStyle(ChatFormatting.LIGHT_PURPLE));
                    return InteractionResultHolder.sidedSuccess(espada, level.isClientSide());
                }
            }
            
            // Reached both when the list key is missing and when the list is empty.
            player.sendSystemMessage(Component.literal("La espada no tiene almas capturadas (0/5).").withStyle(ChatFormatting.RED));
        }
        return InteractionResultHolder.sidedSuccess(espada, level.isClientSide());
    }

    /**
     * Clears current and remembered targets, then filters out the nearest-target and hurt-by goals
     * so the mob stops picking fights on its own. It also filters out random stroll goals so
     * wandering does not compete with following.
     */
    private void pacificarYVincularAliado(Mob aliado, Player invocador) {
        aliado.setTarget(null);
        aliado.setLastHurtByMob(null);
        aliado.setLastHurtByPlayer(null);

        aliado.targetSelector.getAvailableGoals().removeIf(wrappedGoal -> 
            wrappedGoal.getGoal() instanceof NearestAttackableTargetGoal || 
            wrappedGoal.getGoal() instanceof HurtByTargetGoal
        );

        aliado.goalSelector.getAvailableGoals().removeIf(wrappedGoal -> 
            wrappedGoal.getGoal() instanceof WaterAvoidingRandomStrollGoal || 
            wrappedGoal.getGoal() instanceof RandomStrollGoal
        );

        // Priority 2 in the goal selector; the follow goal receives the summoner and these speed
        // and distance values.
        aliado.goalSelector.addGoal(2, new SeguirInvocadorGoal(aliado, invocador, 1.25D, 5.0F, 20.0F));
    }

    // ===== LÓGICA DE CAPTURA DE ALMAS =====
    
    // Añade el tipo del mob muerto a la lista de almas de la espada (máximo 5).
    public static void guardarAlma(ItemStack espada, Mob mobMuerto) {
        // CustomData.update edits a copy and stores it back on the stack, so the sword must be
        // passed as the live stack.
        CustomData.update(DataComponents.CUSTOM_DATA, espada, tag -> {
            ListTag listaAlmas = tag.getList("AlmasNigromante", Tag.TAG_STRING);
            // At five entries further kills are ignored; for example, a sixth zombie leaves the
            // list at its five existing ids.
            if (listaAlmas.size() < 5) {
                // Convertimos el tipo del mob a un texto guardable: ej. "minecraft:zombie"
                String entityId = EntityType.getKey(mobMuerto.getType()).toString();
                listaAlmas.add(StringTag.valueOf(entityId));
                tag.put("AlmasNigromante", listaAlmas);
            }
        });
    }
}

/*
 * Base class for a powered machine block that keeps item slots and liquid tanks in maps keyed by
 * index, holds a Buildcraft power provider, and runs a task whose progress climbs from 0 to 100.
 * On each server tick func_70316_g refreshes cached energy figures, counts down the gate pause and
 * cancel timers, lets the provider update, and then starts, cancels or finishes the task. doWork,
 * the IPowerReceptor entry point, calls progressTick, which draws energy and advances progress
 * scaled by how much energy it got. Subclasses register slots and tanks with addSlot and addTank,
 * and react through the empty on* hooks. Saved state goes to and from NBT, and GUI values travel
 * as numbered integers: ids 0 to 2 are fixed and each tank takes three more.
 */
package fenrerel.extrabees.machines.tile;

import fenrerel.core.FenrerelCore;
import fenrerel.core.machines.component.IBuildcraft;
import fenrerel.core.machines.inventory.IInventorySlots;
import fenrerel.core.machines.inventory.IValidatedInventory;
import fenrerel.core.machines.inventory.InventorySlot;
import fenrerel.core.machines.inventory.TransferHandler;
import fenrerel.core.machines.power.ErrorState;
import fenrerel.core.machines.power.IPowered;
import fenrerel.core.machines.power.IProcess;
import fenrerel.craftgui.window.INetworkedEntityGUI;
import fenrerel.extrabees.core.ExtraBeeGUID;
import fenrerel.extrabees.triggers.ActionCancelTask;
import fenrerel.extrabees.triggers.ActionPauseProcess;
import fenrerel.extrabees.triggers.ExtraBeeAction;
import fenrerel.extrabees.triggers.ExtraBeeTrigger;

import buildcraft.api.gates.IAction;
import buildcraft.api.gates.IActionReceptor;
import buildcraft.api.inventory.ISpecialInventory;
import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerFramework;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

public class TileEntityMachine extends TileEntity implements IInventory, ISpecialInventory, IBuildcraft.ActionProvider, IBuildcraft.TriggerProvider, IActionReceptor, IInventorySlots, ITankContainer, ISidedInventory, IValidatedInventory, IPowerReceptor, IProcess, INetworkedEntityGUI, IPowered {

    /**
     * Energy cost of one progress tick at full efficiency; compared against the cached stored
     * energy in canProgress.
     */
    private float energyPerTick = 0;
    /**
     * Progress added per tick at full efficiency, on a 0 to 100 scale.
     */
    private float progressPerTick = 0;

    /**
     * Server-side copy of the provider's stored and maximum energy, refreshed each tick; on the
     * client these fields are filled from GUI network data instead.
     */
    int clientCurrentEnergy = 0;
    int clientMaxStorage = 0;

    /**
     * Fixed network ids for the GUI values; nextGuiID is the first free id, and addTank takes
     * three at a time from it.
     */
    int guiMaxStorage = 0;
    int guiCurrentEnergy = 1;
    int guiProgress = 2;
    int nextGuiID = 3;

    /**
     * Tank index mapped to its three GUI ids, in the order liquid id, amount, meta.
     */
    Map guiTanks = new HashMap();

    /**
     * Derives per-tick rates from the total cost and duration; for example energyUsed 1000 and
     * timeTaken 200 give energyPerTick 5, progressPerTick 0.5 and maxEnergyPerTick 100. It runs
     * this() first so a provider exists, then reconfigures that provider with these values.
     * timeTaken must not be zero.
     */
    public TileEntityMachine(int energyUsed, int timeTaken, int maxEnergy) {
        this();
        energyPerTick = (float)energyUsed / timeTaken;
        progressPerTick = 100f / timeTaken;
        int maxEnergyPerTick = (int)(energyPerTick * 20f);
        //KINDA ARBITARY...
        int minEnergyPerTick = 2;
        // Debug mode replaces the derived rates with fixed ones, so every machine runs at the same
        // pace.
        if (FenrerelCore.proxy.isDebug()) {
            energyPerTick = 1;
            progressPerTick = 1;
            maxEnergyPerTick = 1000;
            minEnergyPerTick = 10;
        }
        getPowerProvider().configure(100, minEnergyPerTick, maxEnergyPerTick, minEnergyPerTick, maxEnergy);
    }

    public ExtraBeeGUID getGUI() {
        return null;
    }

    /**
     * Writes slots under "id", tanks under "index" (an empty tank keeps only its index), the
     * provider's own data, and the progress value.
     */
    @Override
    public void func_70310_b(NBTTagCompound nbttagcompound) {
        super.func_70310_b(nbttagcompound);

        NBTTagList inventoryNBT = new NBTTagList();
        for (Map.Entry entry : (Set<Map.Entry>)inventory.entrySet()) {
            NBTTagCompound slotNBT = new NBTTagCompound();
            slotNBT.func_74768_a("id", (Integer)entry.getKey());
            ((InventorySlot)entry.getValue()).writeToNBT(slotNBT);
            inventoryNBT.func_74742_a(slotNBT);
        }
        nbttagcompound.func_74782_a("inventory", inventoryNBT);

        NBTTagList tanksNBT = new NBTTagList();
        for (Map.Entry entry : (Set<Map.Entry>)liquidTanks.entrySet()) {
            NBTTagCompound tankNBT = new NBTTagCompound();
            tankNBT.func_74768_a("index", (Integer)entry.getKey());
            if (((LiquidTank)entry.getValue()).getLiquid() != null) {
                ((LiquidTank)entry.getValue()).getLiquid().writeToNBT(tankNBT);
            }
            tanksNBT.func_74742_a(tankNBT);
        }
        nbttagcompound.func_74782_a("liquidTanks", tanksNBT);

        if (getPowerProvider() != null) {
            NBTTagCompound powerNBT = new NBTTagCompound();
            getPowerProvider().writeToNBT(powerNBT);
            nbttagcompound.func_74766_a("powerProvider", powerNBT);
        }

        nbttagcompound.func_74776_a("progressAmount", progressAmount);
    }

    /**
     * Restores only slots and tanks whose index is already registered, so addSlot and addTank must
     * run before this; saved entries for unknown indexes are dropped.
     */
    @Override
    public void func_70307_a(NBTTagCompound nbttagcompound) {
        super.func_70307_a(nbttagcompound);

        if (nbttagcompound.func_74764_b("inventory")) {
            NBTTagList inventoryNBT = nbttagcompound.func_74761_m("inventory");
            for (int i = 0; i < inventoryNBT.func_74745_c(); i++) {
                NBTTagCompound slotNBT = (NBTTagCompound) inventoryNBT.func_74743_b(i);
                int index = slotNBT.func_74762_e("id");
                // A "Slot" byte, when present, overrides "id"; the & 255 reads it as 0 to 255
                // rather than a signed byte.
                if (slotNBT.func_74764_b("Slot")) {
                    index = slotNBT.func_74771_c("Slot") & 255;
                }
                if (inventory.containsKey(index)) {
                    ((InventorySlot)inventory.get(index)).readFromNBT(slotNBT);
                }
            }
        }

        if (nbttagcompound.func_74764_b("liquidTanks")) {
            NBTTagList tanksNBT = nbttagcompound.func_74761_m("liquidTanks");
            for (int i = 0; i < tanksNBT.func_74745_c(); i++) {
                NBTTagCompound tankNBT = (NBTTagCompound) tanksNBT.func_74743_b(i);
                int index = tankNBT.func_74762_e("index");
                if (liquidTanks.containsKey(index)) {
                    // The tank is emptied by draining its full capacity before the saved liquid is
                    // filled, so loading replaces the contents instead of adding to them.
                    LiquidStack liquid = LiquidStack.loadLiquidStackFromNBT(tankNBT);
                    ((LiquidTank)liquidTanks.get(index)).drain(((LiquidTank)liquidTanks.get(index)).getCapacity(), true);
                    ((LiquidTank)liquidTanks.get(index)).fill(liquid, true);
                }
            }
        }

        // The current provider configuration is written out, only storedEnergy is replaced with
        // the saved value, and the result is read back. The saved configuration therefore never
        // overrides what the constructor set; only the stored energy carries over.
        if (nbttagcompound.func_74764_b("powerProvider") && getPowerProvider() != null) {
            NBTTagCompound powerNBT = new NBTTagCompound();
            NBTTagCompound powerNBTNew = nbttagcompound.func_74775_l("powerProvider");
            getPowerProvider().writeToNBT(powerNBT);
            if (powerNBTNew.func_74764_b("storedEnergy")) {
                powerNBT.func_74776_a("storedEnergy", powerNBTNew.func_74760_g("storedEnergy"));
            }
            getPowerProvider().readFromNBT(powerNBT);
        }

        progressAmount = nbttagcompound.func_74760_g("progressAmount");
    }

    /**
     * Replaces any slot already at this index; the map keeps insertion order, which sets the order
     * of getAllSlots and of the default extraction order.
     */
    public final void addSlot(int index) {
        inventory.put(index, new InventorySlot(index));
    }

    public final void addSlotArray(int[] indexes) {
        for (int k : indexes) {
            addSlot(k);
        }
    }

    @Override
    public InventorySlot getSlot(int index) {
        if (inventory.containsKey(index)) {
            return (InventorySlot)inventory.get(index);
        }
        return null;
    }

    @Override
    public InventorySlot[] getAllSlots() {
        return (InventorySlot[])inventory.values().toArray(new InventorySlot[0]);
    }

    /**
     * Indexes with no registered slot are skipped, so the array can be shorter than the input.
     */
    @Override
    public InventorySlot[] getSlots(int[] indexes) {
        List list = new ArrayList();
        for (int i : indexes) {
            if (getSlot(i) != null) {
                list.add(getSlot(i));
            }
        }
        return (InventorySlot[])list.toArray(new InventorySlot[0]);
    }

    Map inventory = new LinkedHashMap();

    @Override
    public int func_70302_i_() {
        int size = 0;
        for (Integer index : (Set<Integer>)inventory.keySet()) {
            // The highest index plus one, in any order, so keys 0, 1, 4 give 5 and the gaps count
            // as slots that read as empty.
            size = Math.max(size, index + 1);
        }
        return size;
    }

    /**
     * Unregistered indexes, including gaps counted by func_70302_i_, read as null.
     */
    @Override
    public ItemStack func_70301_a(int index) {
        if (inventory.containsKey(index)) {
            return ((InventorySlot)inventory.get(index)).getItemStack();
        }
        return null;
    }

    /**
     * Takes from the slot through its own decrStackSize and returns what was removed; unknown
     * indexes return null with no change.
     */
    @Override
    public ItemStack func_70298_a(int index, int amount) {
        if (inventory.containsKey(index)) {
            ItemStack r = ((InventorySlot)inventory.get(index)).decrStackSize(amount);
            func_70296_d();
            return r;
        }
        return null;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return null;
    }

    /**
     * A copy of the stack is stored, so later changes to the caller's stack do not reach the slot;
     * stacks the slot rejects, and unknown indexes, are ignored without error.
     */
    @Override
    public void func_70299_a(int index, ItemStack itemStack) {
        if (inventory.containsKey(index) && ((InventorySlot)inventory.get(index)).isItemValid(itemStack)) {
            ((InventorySlot)inventory.get(index)).setItemStack(itemStack == null ? null : itemStack.func_77946_l());
        }
        func_70296_d();
    }

    /**
     * Moves the whole source stack into the destination, replacing whatever the destination held
     * rather than merging with it.
     */
    protected void transferItem(int indexFrom, int indexTo) {
        if (inventory.containsKey(indexFrom) && inventory.containsKey(indexTo)) {
            ItemStack newStack = ((InventorySlot)inventory.get(indexFrom)).getItemStack().func_77946_l();
            ((InventorySlot)inventory.get(indexFrom)).setItemStack(null);
            ((InventorySlot)inventory.get(indexTo)).setItemStack(newStack);
        }
        func_70296_d();
    }

    @Override
    public String func_70303_b() {
        return "";
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    /**
     * The task counts as running while progress is above zero, which is why starting a task adds a
     * small amount.
     */
    public boolean isInProgress() {
        return progressAmount > 0;
    }

    /**
     * The client side only shows debug effects and returns; all task logic below runs on the
     * simulating side.
     */
    @Override
    public void func_70316_g() {
        if (!FenrerelCore.proxy.isSimulating(field_70331_k)) {
            if (FenrerelCore.proxy.isDebug()) {
                doFX(field_70331_k, field_70329_l, field_70330_m, field_70327_n, 1);
            }
            return;
        }

        onUpdate();

        // Energy is cached before the provider updates, so canProgress compares against the stored
        // amount as it stood at the start of this tick.
        if (getPowerProvider() != null) {
            clientCurrentEnergy = (int)getPowerProvider().getEnergyStored();
            clientMaxStorage = getPowerProvider().getMaxEnergyStored();
        }

        // Each gate action sets a 20-tick timer; counting down here means a pause or cancel lapses
        // about 20 ticks after the last activation.
        if (actionPauseProcess > 0) {
            actionPauseProcess--;
        }
        if (actionCancelTask > 0) {
            actionCancelTask--;
        }

        if (this instanceof IPowerReceptor && getPowerProvider() != null) {
            getPowerProvider().update(this);
        }

        // A task starts only when it is not cancelled, none is running and some energy could be
        // drawn. The 0.01 bump makes isInProgress true, so onStartTask fires once per task. A
        // cancel while running calls onCancelTask and resets progress to zero.
        if (canWork() == null) {
            if (!isInProgress() && getAvailableEnergy() > 0) {
                onStartTask();
                progressAmount += 0.01F;
            }
        } else if (isInProgress()) {
            onCancelTask();
            progressAmount = 0f;
        }

        // With progressPerTick 0.5 and full efficiency, 0.01 plus 200 ticks of 0.5 reaches 100.01,
        // so the task finishes on the 200th progress tick.
        if (progressAmount >= 100f) {
            onFinishTask();
            progressAmount = 0f;
        }
    }

    protected void onUpdate() {
    }

    public final void doFX(World world, int x, int y, int z, float efficiency) {
        onFX(world, x, y, z, efficiency);
    }

    public boolean canUpdate() {
        return true;
    }

    boolean dropped = false;

    /**
     * The dropped flag makes the contents come out only once; later calls return an empty list.
     * Copies are taken, and gaps in the index range read as null and are skipped.
     */
    private final List getInventoryOnDestroy() {
        List list = new ArrayList();
        if (dropped) {
            return list;
        }
        dropped = true;
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack item = func_70301_a(i);
            if (item != null) {
                list.add(item.func_77946_l());
            }
        }
        return list;
    }

    /**
     * Spawns each saved stack at a random point from 0.1 to 0.9 inside the block, with small
     * random sideways speed and an upward push of 0.2. Zero-size stacks are raised to one item so
     * they can exist as entities.
     */
    public void onBlockDestroy(World world, int x, int y, int z) {
        if (!FenrerelCore.proxy.isSimulating(world)) {
            return;
        }
        for (ItemStack stack : (List<ItemStack>) getInventoryOnDestroy()) {
            if (stack != null) {
                float offsetX = field_70331_k.field_73012_v.nextFloat() * 0.8F + 0.1F;
                float offsetY = field_70331_k.field_73012_v.nextFloat() * 0.8F + 0.1F;
                float offsetZ = field_70331_k.field_73012_v.nextFloat() * 0.8F + 0.1F;
                if (stack.field_77994_a == 0) {
                    stack.field_77994_a = 1;
                }
                EntityItem entityitem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, stack);
                float accel = 0.05F;
                entityitem.field_70159_w = (float)field_70331_k.field_73012_v.nextGaussian() * accel;
                entityitem.field_70181_x = (float)field_70331_k.field_73012_v.nextGaussian() * accel + 0.2F;
                entityitem.field_70179_y = (float)field_70331_k.field_73012_v.nextGaussian() * accel;
                world.func_72838_d(entityitem);
            }
        }
    }

    protected boolean isServer() {
        return FenrerelCore.proxy.isSimulating(field_70331_k);
    }

    // POWER
    private IPowerProvider powerProvider = null;
    /**
     * Progress on a 0 to 100 scale; also overwritten on the client from network data scaled by
     * ten.
     */
    private float progressAmount = 0;
    private int storedEnergy = 0;
    /**
     * Energy seen as available in the last progressTick; powerErrorState reports insufficient
     * power while this is zero.
     */
    private float powerUsed = 0;
    private float efficiency = 0;

    public final void setPowerProvider(IPowerProvider provider) {
        this.powerProvider = provider;
    }

    public final IPowerProvider getPowerProvider() {
        return this.powerProvider;
    }

    /**
     * doingWork is cleared first and set again only if progressTick actually draws energy, so it
     * reflects only the latest call.
     */
    public final void doWork() {
        doingWork = false;
        if (canWork() == null && canProgress() == null) {
            progressTick();
        }
    }

    /**
     * Asks for free space, not for what is stored, capped at the provider's maximum intake. With
     * 5000 maximum storage, 4990 stored, a maximum intake of 100 and a minimum of 2, it requests
     * 10; at 4999 stored the space of 1 is not above the minimum, so it requests 0.
     */
    public final int powerRequest(ForgeDirection from) {
        //SEE powerRequest AS REQUEST (Space), not available
        int request = 0;
        float space = powerProvider.getMaxEnergyStored() - powerProvider.getEnergyStored();
        if (space < powerProvider.getMaxEnergyReceived()) {
            if (space > powerProvider.getMinEnergyReceived()) {
                request = (int)space;
            } else {
                request = 0;
            }
        } else {
            request = powerProvider.getMaxEnergyReceived();
        }
        return request;
    }

    /**
     * Checks how much energy, up to one tick's cost, could be drawn without taking it; the false
     * flag leaves the stored amount unchanged.
     */
    public final float getAvailableEnergy() {
        if (this instanceof IPowerReceptor) {
            return powerProvider.useEnergy(0, getPowerPerTick(), false);
        } else {
            return getPowerPerTick();
        }
    }

    /**
     * First checks without consuming, then consumes and scales progress by the fraction obtained.
     * With a cost of 5 per tick and 2.5 delivered, efficiency is 0.5, so a progressPerTick of 0.5
     * adds 0.25.
     */
    public final void progressTick() {
        powerUsed = powerProvider.useEnergy(0, getPowerPerTick(), false);
        if (powerUsed > 0) {
            doingWork = true;
            efficiency = powerProvider.useEnergy(0, getPowerPerTick(), true) / getPowerPerTick();
            progressAmount += efficiency * getProgressPerTick();

            onProgressTask(efficiency);
            if (!FenrerelCore.proxy.isSimulating(field_70331_k)) {
                doFX(field_70331_k, field_70329_l, field_70330_m, field_70327_n, efficiency);
            }
        }
    }

    /**
     * Any remaining cancel time blocks work, and func_70316_g then resets a running task.
     */
    @Override
    public ErrorState canWork() {
        if (actionCancelTask == 0) {
            return null;
        }
        return new ErrorState("Task Cancelled", "Cancelled by Buildcraft Gate");
    }

    /**
     * A pause stops progress without resetting it, unlike a cancel. The energy check uses the
     * cached stored energy against one tick's cost.
     */
    @Override
    public ErrorState canProgress() {
        if (actionPauseProcess != 0) {
            return new ErrorState("Process Paused", "Paused by Buildcraft Gate");
        }
        if (clientCurrentEnergy < energyPerTick) {
            return new ErrorState.InsufficientPower();
        }
        return null;
    }

    public ErrorState powerErrorState() {
        if (powerUsed == 0) {
            return new ErrorState.InsufficientPower();
        }
        return null;
    }

    /**
     * Hooks for subclasses: start fires once when a task begins, progress on each tick that drew
     * energy, finish at 100, and cancel when canWork fails mid-task or a cancel action arrives.
     */
    public void onStartTask() {
    }

    public void onProgressTask(float efficiency) {
    }

    public void onFinishTask() {
    }

    public void onCancelTask() {
    }

    @SideOnly(Side.CLIENT)
    public void onFX(World world, int x, int y, int z, float efficiency) {
    }

    //STATS
    public float getProgressPerTick() {
        return progressPerTick;
    }

    public float getPowerPerTick() {
        return energyPerTick;
    }

    public float getCurrentProgress() {
        return progressAmount;
    }

    //PUBLIC MACHINES
    public TileEntityMachine() {
        IPowerProvider power = PowerFramework.currentFramework.createPowerProvider();
        power.configure(1, 5, 10, 25, 5000);
        setPowerProvider(power);
    }

    // LIQUIDS
    Map liquidTanks = new LinkedHashMap();
    public boolean doingWork;

    /**
     * Assigns liquids by position in tank insertion order, so the list needs at least as many
     * entries as there are tanks.
     */
    public void setLiquidTanks(List tanks) {
        int n = 0;
        for (Integer index : (Set<Integer>)liquidTanks.keySet()) {
            ((LiquidTank)liquidTanks.get(index)).setLiquid((LiquidStack)tanks.get(n));
            n++;
        }
    }

    /*IF CAN FILL, USE getTankIndexToFill to FIND TANK, return fill(index)
     */
    public final int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {
        int index = getTankIndexToFill(from, resource);
        if (liquidTanks.containsKey(index)) {
            return fill(index, resource, doFill);
        }
        return 0;
    }

    public final LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {
        int index = getTankIndexToDrain(from);
        if (liquidTanks.containsKey(index)) {
            return drain(index, maxDrain, doDrain);
        }
        return null;
    }

    public final int fill(int tankIndex, LiquidStack resource, boolean doFill) {
        if (!liquidTanks.containsKey(tankIndex)) {
            return 0;
        }
        ILiquidTank tank = (ILiquidTank)liquidTanks.get(tankIndex);
        return tank.fill(resource, doFill);
    }

    public final LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {
        if (!liquidTanks.containsKey(tankIndex)) {
            return null;
        }
        ILiquidTank tank = (ILiquidTank)liquidTanks.get(tankIndex);
        return tank.drain(maxDrain, doDrain);
    }

    public final ILiquidTank[] getTanks(ForgeDirection direction) {
        return (ILiquidTank[])liquidTanks.values().toArray(new ILiquidTank[0]);
    }

    public int getTankIndexToFill(ForgeDirection from, LiquidStack resource) {
        return 0;
    }

    public int getTankIndexToDrain(ForgeDirection from) {
        return 0;
    }

    /**
     * Each tank takes the next three GUI ids; with no other ids used, the first tank gets 3, 4 and
     * 5 and the second gets 6, 7 and 8.
     */
    public final void addTank(int index, LiquidTank tank) {
        liquidTanks.put(index, tank);
        guiTanks.put(index, new int[]{
                    nextGuiID++, nextGuiID++, nextGuiID++
                });
    }

    public final ILiquidTank getTank(int index) {
        return (ILiquidTank)liquidTanks.get(index);
    }

    public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {
        return null;
    }

    // ITEM INTERFACE
    public int addItem(ItemStack stack, boolean doAdd, ForgeDirection from) {
        if (stack == null) {
            return 0;
        }
        ItemStack ret = TransferHandler.transfer(stack, this, doAdd);
        return ret == null ? stack.field_77994_a : stack.field_77994_a - ret.field_77994_a;
    }

    public ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount) {
        int[] slots = getSlotsToExtract(from);
        // Up to maxItemCount items of the first non-empty slot are returned, in getSlotsToExtract order.
        for (int i : slots) {
            InventorySlot slot = (InventorySlot)inventory.get(i);
            if (slot.getItemStack() == null) {
                continue;
            }
            ItemStack extracted = slot.getItemStack().func_77946_l();
            // The removed amount equals the returned copy's size, so the stack handed out and the
            // stack taken from the slot always match.
            extracted.field_77994_a = Math.min(extracted.field_77994_a, maxItemCount);
            if (doRemove) {
                func_70298_a(slot.getIndex(), extracted.field_77994_a);
            }
            return new ItemStack[]{
                        extracted
                    };
        }
        return new ItemStack[0];
    }

    protected Integer[] getSlotsToFill(ItemStack stack, ForgeDirection from) {
        return (Integer[])inventory.keySet().toArray(new Integer[0]);
    }

    /**
     * All registered indexes in insertion order; subclasses override this to limit which slots
     * each side can take from.
     */
    protected int[] getSlotsToExtract(ForgeDirection from) {
        int[] result = new int[inventory.size()];
        int k = 0;
        for (Integer i : (Set<Integer>)inventory.keySet()) {
            result[k++] = i;
        }
        return result;
    }

    /**
     * Cancel also calls onCancelTask immediately; both timers are set to 20 ticks, and onAction
     * then lets subclasses handle these and their own actions.
     */
    @Override
    public final void actionActivated(IAction action) {
        if (action instanceof ActionCancelTask) {
            actionCancelTask = 20;
            onCancelTask();
        } else if (action instanceof ActionPauseProcess) {
            actionPauseProcess = 20;
        }
        onAction(action);
    }

    /**
     * The built-in gate actions come first and the subclass hook appends its own to the same list.
     */
    @Override
    public final LinkedList getActions() {
        LinkedList list = new LinkedList();
        list.add(ExtraBeeAction.actionPauseProcess);
        list.add(ExtraBeeAction.actionCancelTask);
        getActions(list);
        return list;
    }

    @Override
    public final LinkedList getTriggers() {
        LinkedList list = new LinkedList();
        list.add(ExtraBeeTrigger.triggerCanWork);
        list.add(ExtraBeeTrigger.triggerCannotWork);
        list.add(ExtraBeeTrigger.triggerIsWorking);
        list.add(ExtraBeeTrigger.triggerIsNotWorking);
        list.add(ExtraBeeTrigger.triggerPowerNone);
        list.add(ExtraBeeTrigger.triggerPowerLow);
        list.add(ExtraBeeTrigger.triggerPowerMedium);
        list.add(ExtraBeeTrigger.triggerPowerHigh);
        list.add(ExtraBeeTrigger.triggerPowerFull);
        getTriggers(list);
        return list;
    }

    public void getActions(LinkedList actions) {
    }

    public void getTriggers(LinkedList triggers) {
    }

    public void onAction(IAction action) {
    }

    public final boolean canBePowered() {
        return (this instanceof IPowerReceptor);
    }

    public final boolean canContainLiquid() {
        return (this instanceof ITankContainer);
    }

    public String getRenderTexture() {
        return "";
    }

    public int actionCancelTask = 0;
    public int actionPauseProcess = 0;

    /**
     * Unregistered slots are reported as writable, while func_94041_b rejects them.
     */
    @Override
    public boolean isReadOnly(int slot) {
        InventorySlot iSlot = getSlot(slot);
        return iSlot == null ? false : iSlot.isReadOnly();
    }

    @Deprecated
    public int getStartInventorySide(ForgeDirection side) {
        return 0;
    }

    @Deprecated
    public int getSizeInventorySide(ForgeDirection side) {
        return func_70302_i_();
    }

    public boolean func_94042_c() {
        return false;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemStack) {
        InventorySlot iSlot = getSlot(slot);
        return iSlot == null ? false : iSlot.isItemValid(itemStack) && !iSlot.isReadOnly();
    }

    /**
     * Progress is sent times ten as an integer, so 37.46 goes out as 374 and reads back as 37.4.
     * An empty tank is sent as zeros.
     */
    @Override
    public void addGUINetworkData(Map data) {
        data.put(guiMaxStorage, clientMaxStorage);
        data.put(guiCurrentEnergy, clientCurrentEnergy);
        data.put(guiProgress, (int)(getCurrentProgress() * 10));
        for (Map.Entry entry : (Set<Map.Entry>)guiTanks.entrySet()) {
            LiquidTank tank = (LiquidTank)liquidTanks.get(entry.getKey());
            LiquidStack stack = (tank.getLiquid() == null ? new LiquidStack(0, 0) : tank.getLiquid());
            data.put(((int[])entry.getValue())[0], stack.itemID);
            data.put(((int[])entry.getValue())[1], stack.amount);
            data.put(((int[])entry.getValue())[2], stack.itemMeta);
        }
    }

    /**
     * Incoming energy is clamped to the last received maximum, so an energy value that arrives
     * before its maximum is held against the older figure.
     */
    @Override
    public void recieveGUINetworkData(int id, int data) {
        if (id == guiCurrentEnergy) {
            clientCurrentEnergy = data;
            if (clientCurrentEnergy > clientMaxStorage) {
                clientCurrentEnergy = clientMaxStorage;
            } else if (clientCurrentEnergy < 0) {
                clientCurrentEnergy = 0;
            }
        } else if (id == guiMaxStorage) {
            clientMaxStorage = data;
            if (clientMaxStorage < 0) {
                clientMaxStorage = 0;
            }
        } else if (id == guiProgress) {
            progressAmount = data / 10f;
        } else {
            // t is the position within a tank's id triple: 0 replaces the liquid id, 1 the amount
            // and 2 the meta. For the second tank, id 7 sets only the amount.
            for (Map.Entry entry : (Set<Map.Entry>)guiTanks.entrySet()) {
                int t = 0;
                for (int i : (int[])entry.getValue()) {
                    if (id == i) {
                        LiquidTank tank = (LiquidTank)liquidTanks.get(entry.getKey());
                        LiquidStack stack = (tank.getLiquid() == null ? new LiquidStack(0, 0) : tank.getLiquid());
                        LiquidStack newStack = stack;
                        if (t == 0) {
                            newStack = new LiquidStack(data, stack.amount, stack.itemMeta);
                        }
                        if (t == 1) {
                            newStack = new LiquidStack(stack.itemID, data, stack.itemMeta);
                        }
                        if (t == 2) {
                            newStack = new LiquidStack(stack.itemID, stack.amount, data);
                        }
                        tank.setLiquid(newStack);
                    }
                    t++;
                }
            }
        }
    }

    /**
     * These values come from the cached fields, not the provider, so the same calls work on the
     * client, where the fields are filled from network data.
     */
    @Override
    public int getStoredEnergy() {
        return clientCurrentEnergy;
    }

    @Override
    public int getMaxEnergy() {
        return clientMaxStorage;
    }

    @Override
    public float getProgress() {
        return getCurrentProgress();
    }
}

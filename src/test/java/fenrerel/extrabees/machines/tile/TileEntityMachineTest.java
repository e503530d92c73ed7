/*
 * Drives TileEntityMachine through the host's calls: engine power and ticks, gate actions and
 * triggers, slots, item and liquid pipes, the save, GUI data and block breaking. The helpers build
 * a machine with three slots and a 1000 tank, run ticks that first send the energy the machine
 * asked for, and list the active triggers. Each test starts from a fresh machine. The debug test
 * sets a system property and clears it in finally, so the setting cannot leak into later tests.
 */
package fenrerel.extrabees.machines.tile;

import static org.junit.Assert.*;

import fenrerel.core.machines.power.ErrorState;
import fenrerel.extrabees.triggers.ExtraBeeAction;
import fenrerel.extrabees.triggers.ExtraBeeTrigger;

import buildcraft.api.gates.ITrigger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

import org.junit.Test;

public class TileEntityMachineTest {

    // 1000 energy over 200 ticks: 5 energy and 0.5 progress a tick, 100 intake at most, 2 at least.
    static TileEntityMachine machine(boolean remote) {
        TileEntityMachine machine = new TileEntityMachine(1000, 200, 5000);
        // true builds a client world; the GUI and drop tests use it for their client machines.
        machine.field_70331_k = new World(remote);
        machine.addSlotArray(new int[]{0, 1, 2});
        machine.addTank(0, new LiquidTank(1000));
        return machine;
    }

    // One game tick, after an engine sent what the machine asked for.
    static void ticks(TileEntityMachine machine, int count) {
        for (int i = 0; i < count; i++) {
            // Energy goes in before the tick, so each tick can spend what arrived with it.
            machine.getPowerProvider().receiveEnergy(machine.powerRequest(ForgeDirection.UP), ForgeDirection.UP);
            machine.func_70316_g();
        }
    }

    static String activeTriggers(TileEntityMachine machine) {
        // Descriptions follow getTriggers order, each followed by a comma, so the expected strings
        // end with one.
        String active = "";
        for (Object trigger : machine.getTriggers()) {
            if (((ITrigger)trigger).isTriggerActive(machine)) {
                active += ((ITrigger)trigger).getDescription() + ",";
            }
        }
        return active;
    }

    @Test
    public void taskRunsItsTicksOnPowerAndStartsAgain() {
        TileEntityMachine machine = machine(false);
        ticks(machine, 1);
        assertEquals(0.5f, machine.getCurrentProgress(), 0);
        // The first intake is the 100 maximum, and one tick spends 5, leaving 95.
        assertEquals(95f, machine.getPowerProvider().getEnergyStored(), 0);
        ticks(machine, 198);
        assertEquals(99.5f, machine.getCurrentProgress(), 0);
        ticks(machine, 1);
        // The 200th tick finishes the task and progress returns to 0. The tick after it starts a
        // new task at 0.5.
        assertEquals(0f, machine.getCurrentProgress(), 0);
        ticks(machine, 1);
        assertEquals(0.5f, machine.getCurrentProgress(), 0);

        TileEntityMachine starved = machine(false);
        // 3 energy falls short of a tick's 5. The first tick gives less than 0.5, and the second,
        // with nothing more sent, adds nothing.
        starved.getPowerProvider().receiveEnergy(3, ForgeDirection.UP);
        starved.func_70316_g();
        float progress = starved.getCurrentProgress();
        starved.func_70316_g();
        assertEquals(progress, starved.getCurrentProgress(), 0);
        assertTrue(progress < 0.5f);
        assertTrue(starved.canProgress() instanceof ErrorState.InsufficientPower);
    }

    @Test
    public void powerRequestAsksForFreeSpaceWithinIntakeLimits() {
        TileEntityMachine machine = machine(false);
        // An empty store asks for the 100 intake maximum.
        assertEquals(100, machine.powerRequest(ForgeDirection.UP));
        machine.getPowerProvider().receiveEnergy(4950, ForgeDirection.UP);
        // With 4950 stored, only 50 of the 5000 is free, so the request drops to 50.
        assertEquals(50, machine.powerRequest(ForgeDirection.UP));
        machine.getPowerProvider().receiveEnergy(48, ForgeDirection.UP);
        // With 4998 stored, 2 is free and the request is 0.
        assertEquals(0, machine.powerRequest(ForgeDirection.UP));
    }

    @Test
    public void gateActionsPauseAndCancelUntilTheyLapse() {
        TileEntityMachine machine = machine(false);
        // Pause comes before cancel, and the list compares the shared static instances.
        assertEquals(Arrays.asList(ExtraBeeAction.actionPauseProcess, ExtraBeeAction.actionCancelTask), machine.getActions());
        ticks(machine, 10);
        machine.actionActivated(ExtraBeeAction.actionPauseProcess);
        ticks(machine, 19);
        // Ten ticks made 5. The pause holds it there for 19 ticks, and the 20th tick moves on to
        // 5.5.
        assertEquals(5f, machine.getCurrentProgress(), 0);
        ticks(machine, 1);
        assertEquals(5.5f, machine.getCurrentProgress(), 0);

        machine.actionActivated(ExtraBeeAction.actionCancelTask);
        ticks(machine, 19);
        // Cancel drops progress to 0 and keeps it there for 19 ticks. The 20th tick starts a new
        // task at 0.5.
        assertEquals(0f, machine.getCurrentProgress(), 0);
        ticks(machine, 1);
        assertEquals(0.5f, machine.getCurrentProgress(), 0);
    }

    @Test
    public void gateTriggersFollowWorkAndPower() {
        TileEntityMachine machine = machine(false);
        assertEquals(Arrays.asList(ExtraBeeTrigger.triggerCanWork, ExtraBeeTrigger.triggerCannotWork, ExtraBeeTrigger.triggerIsWorking,
                ExtraBeeTrigger.triggerIsNotWorking, ExtraBeeTrigger.triggerPowerNone, ExtraBeeTrigger.triggerPowerLow,
                ExtraBeeTrigger.triggerPowerMedium, ExtraBeeTrigger.triggerPowerHigh, ExtraBeeTrigger.triggerPowerFull), machine.getTriggers());
        // A tick with no energy sent: the machine can work but is not working, and 0 stored counts
        // as both None and Low.
        machine.func_70316_g();
        assertEquals("Can Work,Is Not Working,Power None,Power Low,", activeTriggers(machine));
        ticks(machine, 1);
        // One powered tick leaves 95 of 5000 stored, under a third.
        assertEquals("Can Work,Is Working,Power Low,", activeTriggers(machine));
        // Sending the energy id sets the stored amount. 2500 of 5000 is 1.5 thirds, which is
        // Medium.
        machine.recieveGUINetworkData(machine.guiCurrentEnergy, 2500);
        assertEquals("Can Work,Is Working,Power Medium,", activeTriggers(machine));
        machine.recieveGUINetworkData(machine.guiCurrentEnergy, 5000);
        machine.actionActivated(ExtraBeeAction.actionCancelTask);
        // A full store combined with a cancelled task reads Cannot Work, Is Not Working, and both
        // High and Full.
        assertEquals("Cannot Work,Is Not Working,Power High,Power Full,", activeTriggers(machine));
    }

    @Test
    public void inventorySlotsHoldValidStacks() {
        TileEntityMachine machine = new TileEntityMachine(1000, 200, 5000);
        // Slots are added out of order and still count as three.
        machine.addSlotArray(new int[]{2, 0, 1});
        assertEquals(3, machine.func_70302_i_());
        assertEquals(3, machine.getAllSlots().length);
        // Slot 7 does not exist and is left out of the result, so the first entry is slot 1.
        assertEquals(1, machine.getSlots(new int[]{1, 7})[0].getIndex());

        machine.func_70299_a(0, new ItemStack(1, 10, 0));
        assertEquals(4, machine.func_70298_a(0, 4).field_77994_a);
        // 4 of 10 leaves 6, and asking for 10 then takes those 6 and empties the slot.
        assertEquals(6, machine.func_70298_a(0, 10).field_77994_a);
        assertNull(machine.func_70301_a(0));

        machine.getSlot(1).setReadOnly();
        machine.getSlot(2).setValidItems(new ItemStack[]{new ItemStack(5, 1, 0)});
        assertFalse(machine.func_94041_b(1, new ItemStack(1, 1, 0)));
        assertFalse(machine.func_94041_b(2, new ItemStack(1, 1, 0)));
        assertTrue(machine.func_94041_b(2, new ItemStack(5, 1, 0)));
        // An index without a slot refuses every item and reads as null.
        assertFalse(machine.func_94041_b(7, new ItemStack(1, 1, 0)));
        assertNull(machine.func_70301_a(7));

        machine.func_70299_a(2, new ItemStack(5, 3, 0));
        // Moves all 3 items from slot 2 into the empty slot 0.
        machine.transferItem(2, 0);
        assertNull(machine.func_70301_a(2));
        assertEquals(3, machine.func_70301_a(0).field_77994_a);
    }

    @Test
    public void pipesAddAndExtractItems() {
        TileEntityMachine machine = machine(false);
        assertEquals(40, machine.addItem(new ItemStack(1, 40, 0), false, ForgeDirection.UP));
        // The simulated add reports 40 taken but leaves slot 0 empty.
        assertNull(machine.func_70301_a(0));
        machine.addItem(new ItemStack(1, 40, 0), true, ForgeDirection.UP);
        assertEquals(100, machine.addItem(new ItemStack(1, 100, 0), true, ForgeDirection.UP));
        assertEquals(64, machine.func_70301_a(0).field_77994_a);
        // 40 plus 100 in slots of 64: slot 0 is topped up to 64, slot 1 is filled with 64, and 12
        // go to slot 2.
        assertEquals(12, machine.func_70301_a(2).field_77994_a);
        // Three slots hold 192 at most, and 140 are held, so only 52 of the 200 are taken.
        assertEquals(52, machine.addItem(new ItemStack(1, 200, 0), true, ForgeDirection.UP));

        machine.func_70299_a(0, null);
        ItemStack[] extracted = machine.extractItem(true, ForgeDirection.DOWN, 1);
        assertEquals(1, extracted[0].field_77994_a);
        // With slot 0 emptied, the one item comes from slot 1, leaving 63.
        assertEquals(63, machine.func_70301_a(1).field_77994_a);
    }

    @Test
    public void liquidsFillAndDrainTheirTanks() {
        TileEntityMachine machine = machine(false);
        machine.addTank(1, new LiquidTank(1000));
        assertEquals(600, machine.fill(ForgeDirection.UP, new LiquidStack(8, 600), true));
        // Tank 0 already holds liquid 8, so it refuses liquid 9. Tank 1 takes it, and index 5 has
        // no tank, so it takes nothing.
        assertEquals(0, machine.fill(0, new LiquidStack(9, 100), true));
        assertEquals(100, machine.fill(1, new LiquidStack(9, 100), true));
        assertEquals(0, machine.fill(5, new LiquidStack(9, 100), true));
        assertEquals(200, machine.drain(ForgeDirection.DOWN, 200, true).amount);
        // Draining from DOWN takes from tank 0: 600 minus 200 leaves 400.
        assertEquals(400, machine.getTank(0).getLiquid().amount);
        assertEquals(9, machine.drain(1, 50, true).itemID);
        assertEquals(2, machine.getTanks(ForgeDirection.UP).length);

        // Contents are set in tank order, and null empties tank 1.
        machine.setLiquidTanks(Arrays.asList(new LiquidStack(3, 5), null));
        assertEquals(3, machine.getTank(0).getLiquid().itemID);
        assertNull(machine.getTank(1).getLiquid());
    }

    @Test
    public void saveAndLoadKeepContentsEnergyAndProgress() {
        TileEntityMachine machine = machine(false);
        machine.func_70299_a(1, new ItemStack(4, 7, 2));
        machine.fill(0, new LiquidStack(8, 600, 1), true);
        ticks(machine, 10);
        NBTTagCompound nbt = new NBTTagCompound();
        machine.func_70310_b(nbt);
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74768_a("id", 0);
        // The added entry's Slot says 2 while its id says 0, and the loaded stack lands in slot 2,
        // so Slot decides where it goes.
        entry.func_74774_a("Slot", (byte)2);
        entry.func_74766_a("item", new ItemStack(6, 1, 0).func_77955_b(new NBTTagCompound()));
        nbt.func_74761_m("inventory").func_74742_a(entry);

        // This machine is built with 8000 room. After loading it still reports 8000, while the
        // stored energy matches the saved machine.
        TileEntityMachine loaded = new TileEntityMachine(1000, 200, 8000);
        loaded.addSlotArray(new int[]{0, 1, 2});
        loaded.addTank(0, new LiquidTank(1000));
        loaded.func_70307_a(nbt);
        assertEquals("7x4@2", String.valueOf(loaded.func_70301_a(1)));
        assertEquals("1x6@0", String.valueOf(loaded.func_70301_a(2)));
        assertNull(loaded.func_70301_a(0));
        assertEquals(1, loaded.getTank(0).getLiquid().itemMeta);
        assertEquals(600, loaded.getTank(0).getLiquid().amount);
        assertEquals(machine.getPowerProvider().getEnergyStored(), loaded.getPowerProvider().getEnergyStored(), 0);
        assertEquals(8000, loaded.getPowerProvider().getMaxEnergyStored());
        // Ten ticks at 0.5 each come back as 5.
        assertEquals(5f, loaded.getCurrentProgress(), 0);
    }

    @Test
    public void guiDataRebuildsTheMachineOnTheClient() {
        TileEntityMachine machine = machine(false);
        machine.fill(0, new LiquidStack(8, 600, 1), true);
        ticks(machine, 1);
        Map data = new HashMap();
        machine.addGUINetworkData(data);
        // The client machine starts empty and learns everything from the replayed pairs.
        TileEntityMachine client = machine(true);
        for (Object entry : data.entrySet()) {
            client.recieveGUINetworkData((Integer)((Map.Entry)entry).getKey(), (Integer)((Map.Entry)entry).getValue());
        }
        assertEquals(100, client.getStoredEnergy());
        assertEquals(5000, client.getMaxEnergy());
        assertEquals(0.5f, client.getProgress(), 0);
        LiquidStack liquid = client.getTank(0).getLiquid();
        // The liquid's id, amount and meta all survive the trip as integer pairs.
        assertEquals(Arrays.asList(8, 600, 1), Arrays.asList(liquid.itemID, liquid.amount, liquid.itemMeta));
    }

    @Test
    public void destroyedBlockDropsEachStackOnce() {
        TileEntityMachine machine = machine(false);
        machine.func_70299_a(0, new ItemStack(1, 5, 0));
        machine.func_70299_a(2, new ItemStack(2, 0, 0));
        World world = machine.field_70331_k;
        machine.onBlockDestroy(world, 10, 64, 20);
        // The second destroy drops nothing more, so two stacks give exactly two entities.
        machine.onBlockDestroy(world, 10, 64, 20);
        assertEquals(2, world.field_72996_f.size());
        EntityItem first = (EntityItem)world.field_72996_f.get(0);
        assertEquals("5x1@0", first.func_92059_d().toString());
        assertEquals("1x2@0", ((EntityItem)world.field_72996_f.get(1)).func_92059_d().toString());
        // Each drop lands inside the block, between 0.1 and 0.9 past its corner on every axis.
        assertTrue(first.field_70165_t > 10.1 && first.field_70165_t < 10.9);
        assertTrue(first.field_70163_u > 64.1 && first.field_70163_u < 64.9);
        assertTrue(first.field_70161_v > 20.1 && first.field_70161_v < 20.9);

        TileEntityMachine client = machine(true);
        client.func_70299_a(0, new ItemStack(1, 5, 0));
        client.onBlockDestroy(client.field_70331_k, 10, 64, 20);
        // A client world gets no drops.
        assertTrue(client.field_70331_k.field_72996_f.isEmpty());
    }

    @Test
    public void debugSettingRunsOneEnergyAndOneProgressATick() {
        System.setProperty("fenrerel.debug", "true");
        try {
            TileEntityMachine machine = machine(false);
            ticks(machine, 1);
            assertEquals(1f, machine.getCurrentProgress(), 0);
            // In debug mode one tick leaves 999 stored and progress at 1.
            assertEquals(999f, machine.getPowerProvider().getEnergyStored(), 0);
        } finally {
            System.clearProperty("fenrerel.debug");
        }
    }
}

// Plays the host's part for a TileEntityMachine with the stand-ins of stubs/: Minecraft's world
// and tick, a BuildCraft engine, pipes and gate, the save and the GUI container.
// Run after the build: java -cp target/classes example/MachineExample.java

import fenrerel.extrabees.machines.tile.TileEntityMachine;
import fenrerel.extrabees.triggers.ExtraBeeAction;

import buildcraft.api.gates.IAction;
import buildcraft.api.gates.ITrigger;
import buildcraft.api.inventory.ISpecialInventory;
import buildcraft.api.power.IPowerReceptor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;
import net.minecraftforge.liquids.LiquidTank;

/**
 * Each section works on the machine the earlier ones left, so the save holds everything added
 * before it and the drops at the end are the stacks still held.
 */
public class MachineExample {

    public static void main(String[] args) {
        World world = new World(false);
        TileEntityMachine machine = placeMachine(world);

        System.out.println("== Engine and ticks: 1000 energy over 200 ticks, 5000 stored at most");
        IPowerReceptor receptor = machine;
        float last = 0;
        // Each tick first sends exactly what powerRequest asks for, as an engine would, and then
        // runs the machine's tick, so the task can spend energy that arrived in the same tick.
        for (int tick = 1; ; tick++) {
            machine.getPowerProvider().receiveEnergy(receptor.powerRequest(ForgeDirection.UP), ForgeDirection.UP);
            machine.func_70316_g();
            float progress = machine.getCurrentProgress();
            // Prints the first tick, every fiftieth tick and any tick where progress fell because
            // a task finished. At 0.5 progress a tick, that is ticks 1, 50, 100, 150, 200 and 201.
            if (tick % 50 == 0 || progress < last || last == 0) {
                System.out.println("tick " + tick + ": progress " + progress + ", stored " + machine.getPowerProvider().getEnergyStored());
            }
            // last is 0 only on the first pass or after the finishing tick has reset progress, so
            // the loop stops on the tick after a task completes, once the next task has begun.
            if (last == 0 && tick > 1) {
                break;
            }
            last = progress;
        }

        System.out.println("== Item pipe");
        ISpecialInventory pipeTarget = machine;
        // With doAdd false the call only reports how much would fit, so slot 0 is still empty when
        // it is printed.
        System.out.println("addItem 40x1@0, simulated: took " + pipeTarget.addItem(new ItemStack(1, 40, 0), false, ForgeDirection.UP) + ", slot 0 holds " + machine.func_70301_a(0));
        System.out.println("addItem 40x1@0: took " + pipeTarget.addItem(new ItemStack(1, 40, 0), true, ForgeDirection.UP));
        // A second item id cannot join slot 0's stack, so these 100 items can only go into empty
        // slots.
        System.out.println("addItem 100x2@0: took " + pipeTarget.addItem(new ItemStack(2, 100, 0), true, ForgeDirection.UP));
        System.out.println("extractItem: " + Arrays.asList(pipeTarget.extractItem(true, ForgeDirection.DOWN, 1)) + ", then slots " + slots(machine));
        // Refills the slots so that the save and the drops below have items to show.
        pipeTarget.addItem(new ItemStack(1, 10, 0), true, ForgeDirection.UP);

        System.out.println("== Liquid pipe");
        ITankContainer tanks = machine;
        // Filling from UP and draining from DOWN both reach tank 0, the only tank. 3000 fits in
        // 4000, and draining 1000 leaves 2000.
        System.out.println("fill 3000 of liquid 8 from UP: " + tanks.fill(ForgeDirection.UP, new LiquidStack(8, 3000), true));
        System.out.println("drain 1000 from DOWN: " + liquid(tanks.drain(ForgeDirection.DOWN, 1000, true)) + ", tank holds " + liquid(machine.getTank(0).getLiquid()));

        System.out.println("== Gate");
        for (Object action : machine.getActions()) {
            System.out.println("action: " + ((IAction)action).getDescription());
        }
        for (Object trigger : machine.getTriggers()) {
            System.out.println("trigger: " + ((ITrigger)trigger).getDescription() + (((ITrigger)trigger).isTriggerActive(machine) ? " (active)" : ""));
        }
        // The pause arrives the way a gate sends it, through actionActivated. canProgress then
        // prints either null or the ErrorState that stops progress.
        machine.actionActivated(ExtraBeeAction.actionPauseProcess);
        System.out.println("after " + ExtraBeeAction.actionPauseProcess.getDescription() + ", canProgress: " + machine.canProgress());

        System.out.println("== Save and load");
        NBTTagCompound nbt = new NBTTagCompound();
        // The loading machine comes from placeMachine, so it has the same slots and tank for the
        // save to fill.
        machine.func_70310_b(nbt);
        TileEntityMachine loaded = placeMachine(world);
        loaded.func_70307_a(nbt);
        System.out.println("slots " + slots(loaded) + ", tank " + liquid(loaded.getTank(0).getLiquid()) + ", stored " + loaded.getPowerProvider().getEnergyStored() + ", progress " + loaded.getCurrentProgress());

        System.out.println("== GUI container");
        Map data = new HashMap();
        machine.addGUINetworkData(data);
        // The client machine sits in a remote world and gets nothing but the id and value pairs,
        // as a GUI would receive them.
        TileEntityMachine client = placeMachine(new World(true));
        for (Object entry : data.entrySet()) {
            client.recieveGUINetworkData((Integer)((Map.Entry)entry).getKey(), (Integer)((Map.Entry)entry).getValue());
        }
        System.out.println("client: stored " + client.getStoredEnergy() + " of " + client.getMaxEnergy() + ", progress " + client.getProgress() + ", tank " + liquid(client.getTank(0).getLiquid()));

        System.out.println("== Block broken");
        // The held stacks drop into the server world's entity list, which the loop reads back as
        // EntityItems.
        machine.onBlockDestroy(world, machine.field_70329_l, machine.field_70330_m, machine.field_70327_n);
        for (Object entity : world.field_72996_f) {
            EntityItem item = (EntityItem)entity;
            System.out.println("dropped " + item.func_92059_d() + " at " + item.field_70165_t + ", " + item.field_70163_u + ", " + item.field_70161_v);
        }
    }

    /**
     * The machine needs 1000 energy over 200 ticks and stores up to 5000. It sits at block 10, 64,
     * 20, which are the coordinates the destroy call reuses.
     */
    static TileEntityMachine placeMachine(World world) {
        TileEntityMachine machine = new TileEntityMachine(1000, 200, 5000);
        machine.field_70331_k = world;
        machine.field_70329_l = 10;
        machine.field_70330_m = 64;
        machine.field_70327_n = 20;
        machine.addSlotArray(new int[]{0, 1, 2});
        machine.addTank(0, new LiquidTank(4000));
        return machine;
    }

    static String slots(TileEntityMachine machine) {
        return Arrays.asList(new ItemStack[]{machine.func_70301_a(0), machine.func_70301_a(1), machine.func_70301_a(2)}).toString();
    }

    /**
     * Null prints as nothing. Otherwise the line shows the amount, then the liquid id and meta
     * joined by a colon.
     */
    static String liquid(LiquidStack stack) {
        return stack == null ? "nothing" : stack.amount + " of liquid " + stack.itemID + ":" + stack.itemMeta;
    }
}

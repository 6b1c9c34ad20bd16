/*
 * Handles the server command "forgeholograms" with create, load and delete subcommands, parses
 * chat arguments and hands them to ForgeHolograms. It also tab-completes subcommands and stored
 * ids. Create takes the hologram text from the arguments, while load reads it from a file under
 * the hologramtext folder. Both split the text into lines at newline characters.
 */
package us.bridanix.minecraft.forgeholograms;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class HologramCommand implements ICommand {

    @Override
    public String func_71517_b(){
        return "forgeholograms";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "";
    }

    @Override
    public List<String> func_71514_a()
    {
        return Lists.newArrayList();
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String args[]) throws CommandException
    {
        // With no subcommand given nothing happens and no usage is shown.
        if(args.length == 0) return;

        // Arguments are the subcommand, id, dimension, three coordinates starting at index 3, then
        // text, so more than 6 are needed for at least one word. Words from index 6 are joined
        // with single spaces and substring(1) drops the leading space, so "create sign 0 10 64 10
        // Hello world" gives the single line "Hello world".
        if(args[0].equalsIgnoreCase("create") && sender.func_70003_b(4, "forgeholograms.create") && args.length > 6){
            String text = "";
            for(String s: Arrays.copyOfRange(args, 6, args.length)){
                text += " " + s;
            }
            ForgeHolograms.createHologram(args[1], CommandBase.func_175757_a(sender, args, 3, true), Integer.parseInt(args[2]),
                    text.substring(1).replaceAll("\r", "").split("\n"));
        }

        // Needs exactly 7 arguments, the last being a file name, and checks the same
        // forgeholograms.create node as create.
        if(args[0].equalsIgnoreCase("load") && sender.func_70003_b(4, "forgeholograms.create") && args.length == 7){
            Path textDir = Paths.get(ForgeHolograms.directory.getPath(), "hologramtext").toAbsolutePath().normalize();
            // Normalizing resolves ".." segments, so a name like "../holograms.db" ends up outside
            // textDir and the startsWith check rejects it.
            Path textFile = textDir.resolve(args[6]).normalize();
            if(!textFile.startsWith(textDir)){
                sender.func_145747_a(new TextComponentString("Invalid file name, must be inside the hologramtext folder"));
                return;
            }
            ForgeHolograms.createHologram(args[1], CommandBase.func_175757_a(sender, args, 3, true), Integer.parseInt(args[2]),
                    readAllBytes(textFile.toString()).replaceAll("\r", "").split("\n"));
        }

        // The branches are separate ifs, but their subcommand names differ, so at most one runs.
        if(args[0].equalsIgnoreCase("delete") && sender.func_70003_b(4, "forgeholograms.delete")){
            if(args.length > 1) {
                ForgeHolograms.removeById(args[1]);
            }else{
                sender.func_145747_a(new TextComponentString("Invalid usage, requires an ID"));
            }
        }
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender){
        // Returns true for every sender; permissions are checked per subcommand when it runs.
        return true;
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos){
        List<String> ret = Lists.newArrayList();
        // While the first argument is being typed, offers each subcommand whose node the sender
        // passes.
        if(args.length < 2) {
            if(sender.func_70003_b(4, "forgeholograms.create")) ret.add("create");
            if(sender.func_70003_b(4, "forgeholograms.load")) ret.add("load");
            if(sender.func_70003_b(4, "forgeholograms.delete")) ret.add("delete");
        }else if(sender.func_70003_b(4, "forgeholograms.delete") && args[0].equalsIgnoreCase("delete")){
            // keys are stored as "<id>.<line>", strip the line suffix
            ForgeHolograms.hologramMap.keySet().forEach(s->ret.add(s.substring(0, s.lastIndexOf('.'))));
        }
        // distinct() collapses the several line keys of one id into a single suggestion.
        return CommandBase.func_175762_a(args, ret.stream().distinct().collect(Collectors.toList()));
    }

    @Override
    public boolean func_82358_a(String[] args, int index)
    {
        return false;
    }

    @Override
    public int compareTo(ICommand o)
    {
        // Every command compares equal to this one.
        return 0;
    }

    /**
     * Decodes the file with the platform default charset, and returns an empty string after a
     * warning if it cannot be read.
     */
    private static String readAllBytes(String filePath){
        String content = "";

        try
        {
            content = new String ( Files.readAllBytes( Paths.get(filePath) ) );
        }
        catch (IOException e)
        {
            ForgeHolograms.logger.warn("Could not load file " + filePath);
        }

        return content;
    }
}

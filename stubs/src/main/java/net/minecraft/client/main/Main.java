package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's main: creates the game, opens its title screen, then works like the game window, reading
 * one command a line from standard input and printing what it did. Positions are in GUI units:
 * {@code click X Y}, {@code release X Y}, {@code drag X Y}, {@code scroll X Y AMOUNT}, {@code type TEXT},
 * {@code key NAME} (a GLFW key name: ESCAPE, ENTER, BACKSPACE, LEFT, RIGHT_SHIFT, A...), {@code tick [N]},
 * {@code frame}, {@code screen}, {@code world} (enter a world), {@code join NAME} (another player joins),
 * {@code quit}. As the game draws continuously, a frame is drawn, not printed, before each input; with no screen
 * open, input goes to the world, where the stand-in does nothing with it.
 */
public final class Main {

    private static double mouseX;
    private static double mouseY;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.gui.setScreen(new TitleScreen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; minecraft.isRunning() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                System.out.println(run(minecraft, new Scanner(line).useLocale(Locale.ROOT)));
            } catch (NoSuchElementException e) {
                System.out.println("bad command: " + line);
            }
        }
        System.out.println(minecraft.isRunning() ? "quit" : "stopped");
    }

    private static String run(Minecraft minecraft, Scanner words) {
        Screen screen = minecraft.gui.screen();
        String command = words.next();
        if (List.of("click", "release", "drag", "scroll", "type", "key").contains(command)) {
            if (screen == null) {
                return command + " goes to the world, not to a screen";
            }
            minecraft.gameRenderer.render((int) mouseX, (int) mouseY);
        }
        switch (command) {
            case "click", "release", "drag", "scroll" -> {
                double x = words.nextDouble();
                double y = words.nextDouble();
                boolean handled = switch (command) {
                    case "click" -> screen.mouseClicked(x, y, 0);
                    case "release" -> screen.mouseReleased(x, y, 0);
                    case "drag" -> screen.mouseDragged(x, y, 0, x - mouseX, y - mouseY);
                    default -> screen.mouseScrolled(x, y, 0, words.nextDouble());
                };
                mouseX = x;
                mouseY = y;
                return command + " at " + x + " " + y + (handled ? "" : ", not handled");
            }
            case "type" -> {
                String text = words.nextLine().substring(1);
                text.chars().forEach(chr -> screen.charTyped((char) chr, 0));
                return "typed " + text;
            }
            case "key" -> {
                String name = words.next().toUpperCase(Locale.ROOT);
                try {
                    screen.keyPressed(GLFW.class.getField("GLFW_KEY_" + name).getInt(null), 0, 0);
                    return "pressed " + name;
                } catch (ReflectiveOperationException e) {
                    return "no key " + name;
                }
            }
            case "tick" -> {
                int ticks = words.hasNextInt() ? words.nextInt() : 1;
                for (int i = 0; i < ticks; i++) {
                    minecraft.tick();
                }
                return "ticked " + ticks;
            }
            case "frame" -> {
                List<String> drawn = minecraft.gameRenderer.render((int) mouseX, (int) mouseY);
                return "frame, " + drawn.size() + " draws:" + String.join("", drawn.stream().map(d -> "\n  " + d).toList());
            }
            case "world" -> {
                minecraft.enterWorld();
                return "entered a world";
            }
            case "join" -> {
                String name = words.next();
                minecraft.level.addPlayer(name);
                return name + " joined";
            }
            case "screen" -> {
                return String.valueOf(screen);
            }
            default -> {
                return "unknown command: " + command;
            }
        }
    }
}

package com.selrorex.example;

import com.selrorex.Selrorex;
import com.selrorex.client.SelrorexClientEvents;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

/**
 * Example client, not part of the mod: loads SELROREX on the game's stand-ins as NeoForge does,
 * opens the title screen, then takes the player's input from standard input, a line each
 * (see README.md), and after each line runs a tick and prints the current screen.
 */
public final class ExampleClient {

    private ExampleClient() {
    }

    /** Runs the client; the argument is the game directory (default {@code run}). */
    public static void main(String[] args) throws Exception {
        IEventBus gameBus = BusBuilder.builder().build();
        Minecraft mc = new Minecraft(new File(args.length > 0 ? args[0] : "run"), gameBus);
        new Selrorex(BusBuilder.builder().build(), new ModContainer());
        gameBus.register(SelrorexClientEvents.class);
        mc.setScreen(new TitleScreen());
        show(mc);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (mc.isRunning() && (line = in.readLine()) != null) {
            String[] word = line.trim().split("\\s+");
            Screen screen = mc.screen;
            switch (word[0]) {
                case "press" -> press(screen, line.trim().substring("press".length()).trim());
                case "click" -> screen.mouseClicked(Double.parseDouble(word[1]), Double.parseDouble(word[2]), 0);
                case "scroll" -> screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0,
                        Double.parseDouble(word[1]));
                case "key" -> screen.keyPressed(Integer.parseInt(word[1]), 0, 0);
                case "wait" -> Thread.sleep((long) (Double.parseDouble(word[1]) * 1000));
                case "title" -> mc.setScreen(new TitleScreen());
                case "options" -> mc.setScreen(new Screen(Component.literal("Options")) { });
                default -> System.out.println("unknown input: " + line);
            }
            if (mc.isRunning()) {
                show(mc);
            }
        }
        System.out.println(mc.isRunning() ? "== end of input" : "== game stopped");
    }

    /** A mouse click at the centre of the shown button with that label. */
    private static void press(Screen screen, String label) {
        for (Button button : screen.children()) {
            if (button.getMessage().getString().equals(label)) {
                screen.mouseClicked(button.getX() + button.getWidth() / 2.0,
                        button.getY() + button.getHeight() / 2.0, 0);
                return;
            }
        }
        System.out.println("no button: " + label);
    }

    /** Runs one tick, then prints the current screen's title and what it draws. */
    private static void show(Minecraft mc) {
        mc.runTick();
        System.out.println("== " + mc.screen.getTitle().getString());
        mc.screen.render(new GuiGraphics(), -1, -1, 0);
    }
}

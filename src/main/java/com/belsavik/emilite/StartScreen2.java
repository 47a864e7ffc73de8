/*
 * Loads every image and sound the game uses into the static fields of Assets on the first update
 * call, then fades its own splash image in and switches to MainMenuScreen. The constructor loads
 * only the splash pixmap, so present can draw it from the first frame. update runs in two phases
 * gated by loaded: the first call loads everything in one go and sets loaded, and each later call
 * raises fade until it reaches 255 and the main menu takes over. present clears the screen to
 * black and draws the splash with the current fade value.
 */
package com.belsavik.emilite;

import android.os.Environment;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.Random;

public class StartScreen2 extends Screen {
    /**
     * Static, so each new StartScreen2 replaces the pixmap held by any earlier instance.
     */
    private static Pixmap startscreen2;
    /**
     * Used only to choose between the two music tracks.
     */
    Random random = new Random();
    /**
     * Stays 0 while loading, then climbs to 255; present passes it to drawPixmap as an int, and
     * reaching 255 triggers the switch to the main menu.
     */
    private float fade = 0.0f;
    /**
     * Moves update from its loading phase to its fade phase; it is never reset, so each instance
     * loads the assets once.
     */
    private boolean loaded = false;

    /**
     * Loads only the splash image, so there is something to draw before the first update does the
     * bulk loading.
     */
    public StartScreen2(Game game) {
        super(game);
        Graphics g = game.getGraphics();
        startscreen2 = g.newPixmap("startscreen2.png",
                Graphics.PixmapFormat.ARGB4444);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        if (loaded) {
            // At 40 units per second of summed deltaTime, fade goes from 0 to 255 in about 6.4
            // seconds; a 0.05 s frame, for example, adds 2.
            fade += deltaTime * 40;
            if (fade >= 255) {
                // Clamped so the value cast for drawPixmap never goes past 255.
                fade = 255;
                game.setScreen(new MainMenuScreen(game));
            }
        } else if (!loaded) {

            // All the loading below happens within this single update call, so that frame lasts
            // until every file is read; loaded is set only after the last asset.
            Assets.figurMpink = g.newPixmap("figurmpink.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.figurWpink = g.newPixmap("figurwpink.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.figurm = g.newPixmap("figurm.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.figurw = g.newPixmap("figurw.png",
                    Graphics.PixmapFormat.ARGB4444);
            // The two custom figures first get their bundled default images, because the storage
            // branch below hands these pixmaps to writeBitmap.
            Assets.customfigur = g.newPixmap("figurcustom.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.customfigur2 = g.newPixmap("figurcustom2.png",
                    Graphics.PixmapFormat.ARGB4444);

            // The custom-figure file round trip is tried only when external storage reports
            // MEDIA_MOUNTED; otherwise the pink figures are used instead.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                // Passes the bundled custom figure to writeBitmap under eMeditate.png, then
                // replaces Assets.customfigur with whatever loadPixmap returns for /eMeditate.png.
                g.writeBitmap("eMeditate.png", Assets.customfigur);
                Assets.customfigur = g.loadPixmap("/eMeditate.png",
                        Graphics.PixmapFormat.ARGB4444);
                // The second custom figure goes through the same round trip only when fullVersion
                // is set; otherwise it keeps the bundled figurcustom2 image.
                if (AndroidGame.fullVersion) {
                    g.writeBitmap("eMeditate2.png", Assets.customfigur2);
                    Assets.customfigur2 = g.loadPixmap("/eMeditate2.png",
                            Graphics.PixmapFormat.ARGB4444);
                }
            } else {
                // Shares the pink pixmap objects, so customfigur and figurMpink (and customfigur2
                // and figurWpink in the full version) then refer to the same image.
                Assets.customfigur = Assets.figurMpink;
                if (AndroidGame.fullVersion) {
                    Assets.customfigur2 = Assets.figurWpink;
                }
            }

            Assets.bubble = g.newPixmap("bubble.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.bubblebreath = g.newPixmap("bubblebreath.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.moon = g.newPixmap("moon.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.sun = g.newPixmap("sun.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Eighteen distinct files fill point indices 0 to 17.
            Assets.point[0] = g.newPixmap("point.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[1] = g.newPixmap("point01.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[2] = g.newPixmap("point02.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[3] = g.newPixmap("point03.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[4] = g.newPixmap("point04.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[5] = g.newPixmap("point05.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[6] = g.newPixmap("point06.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[7] = g.newPixmap("point07.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[8] = g.newPixmap("point08.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[9] = g.newPixmap("point09.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[10] = g.newPixmap("point10.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[11] = g.newPixmap("point11.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[12] = g.newPixmap("point12.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[13] = g.newPixmap("point13.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[14] = g.newPixmap("point14.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[15] = g.newPixmap("point15.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[16] = g.newPixmap("point16.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.point[17] = g.newPixmap("point17.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Indices 18 to 21 reuse the point17 pixmap, so any index from 0 to 21 finds an image.
            Assets.point[18] = Assets.point[17];
            Assets.point[19] = Assets.point[17];
            Assets.point[20] = Assets.point[17];
            Assets.point[21] = Assets.point[17];

            // Seven images, indices 0 to 6.
            Assets.c[0] = g.newPixmap("0.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[1] = g.newPixmap("1.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[2] = g.newPixmap("2.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[3] = g.newPixmap("3.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[4] = g.newPixmap("4.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[5] = g.newPixmap("5.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.c[6] = g.newPixmap("6.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Fifteen images, indices 0 to 14.
            Assets.masters[0] = g.newPixmap("saradadevi.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[1] = g.newPixmap("sriaurobindo.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[2] = g.newPixmap("motherteresa.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[3] = g.newPixmap("srichimnoy.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[4] = g.newPixmap("srianandamayi.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[5] = g.newPixmap("ayyakhema.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[6] = g.newPixmap("deshimaru.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[7] = g.newPixmap("rinzai.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[8] = g.newPixmap("lahiri.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[9] = g.newPixmap("babaji.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[10] = g.newPixmap("castaneda.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[11] = g.newPixmap("mira.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[12] = g.newPixmap("ramakrishna.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[13] = g.newPixmap("ramana.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.masters[14] = g.newPixmap("vivekananda.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Fifteen images, indices 0 to 14.
            Assets.celebs[0] = g.newPixmap("marx.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[1] = g.newPixmap("marilynmonroe.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[2] = g.newPixmap("sokrates.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[3] = g.newPixmap("adams.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[4] = g.newPixmap("bataille.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[5] = g.newPixmap("beauvoir.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[6] = g.newPixmap("einstein.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[7] = g.newPixmap("amy.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[8] = g.newPixmap("deleuze.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[9] = g.newPixmap("martinluther.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[10] = g.newPixmap("nietzsche.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[11] = g.newPixmap("papst.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[12] = g.newPixmap("schopenhauer.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[13] = g.newPixmap("steiner.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.celebs[14] = g.newPixmap("wittgenstein.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Four distinct frames, with no repeated slot, unlike fly, mosquito and bee below.
            Assets.butterfly[0] = g.newPixmap("butterfly01.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.butterfly[1] = g.newPixmap("butterfly02.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.butterfly[2] = g.newPixmap("butterfly03.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.butterfly[3] = g.newPixmap("butterfly04.png",
                    Graphics.PixmapFormat.ARGB4444);

            Assets.fly[0] = g.newPixmap("fly01.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.fly[1] = g.newPixmap("fly02.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.fly[2] = g.newPixmap("fly03.png",
                    Graphics.PixmapFormat.ARGB4444);
            // Index 3 repeats index 1, so stepping through indices 0 to 3 shows the files in the
            // order 01, 02, 03, 02.
            Assets.fly[3] = Assets.fly[1];

            Assets.mosquito[0] = g.newPixmap("mosquito01.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.mosquito[1] = g.newPixmap("mosquito02.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.mosquito[2] = g.newPixmap("mosquito03.png",
                    Graphics.PixmapFormat.ARGB4444);
            // Same four-slot pattern as fly: slot 3 repeats slot 1.
            Assets.mosquito[3] = Assets.mosquito[1];

            Assets.bee[0] = g.newPixmap("honeycomb01.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.bee[1] = g.newPixmap("honeycomb02.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.bee[2] = g.newPixmap("honeycomb03.png",
                    Graphics.PixmapFormat.ARGB4444);
            // Same four-slot pattern: slot 3 repeats slot 1.
            Assets.bee[3] = Assets.bee[1];

            // Only the background is loaded as RGB565, a format with no alpha channel; every other
            // image here keeps ARGB4444.
            Assets.background = g.newPixmap("background.jpg",
                    Graphics.PixmapFormat.RGB565);

            Assets.bgrdshade = g.newPixmap("bgrdshade.jpg",
                    Graphics.PixmapFormat.ARGB4444);

            Assets.numbers = g.newPixmap("numbers.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.numberssilver = g.newPixmap("numberssilver.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.II = g.newPixmap("ui_II.png",
                    Graphics.PixmapFormat.ARGB4444);

            // The contains checks are case-sensitive, and German is tested first, so a string
            // matching both German and French gets the German GUI; any other value gets the
            // default gui01 images.
            if (EmiGame.local.contains("German")
                    || EmiGame.local.contains("Deutsch")) {
                Assets.gui01 = g.newPixmap("gui01de.png",
                        Graphics.PixmapFormat.ARGB4444);
                Assets.gui01press = g.newPixmap("gui01pressde.png",
                        Graphics.PixmapFormat.ARGB4444);
            } else if (EmiGame.local.contains("French")
                    || EmiGame.local.contains("français")) {
                Assets.gui01 = g.newPixmap("gui01fr.png",
                        Graphics.PixmapFormat.ARGB4444);
                Assets.gui01press = g.newPixmap("gui01pressfr.png",
                        Graphics.PixmapFormat.ARGB4444);
            } else {
                Assets.gui01 = g.newPixmap("gui01.png",
                        Graphics.PixmapFormat.ARGB4444);
                Assets.gui01press = g.newPixmap("gui01press.png",
                        Graphics.PixmapFormat.ARGB4444);
            }

            Assets.time = g.newPixmap("time.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.timepress = g.newPixmap("timepress.png",
                    Graphics.PixmapFormat.ARGB4444);

            // Sounds are created through game.getAudio().newSound; the chakra set fills seven
            // slots, 0 to 6.
            Assets.click = game.getAudio().newSound("Tick.ogg");
            Assets.gong = game.getAudio().newSound("gong.mp3");
            Assets.burst = game.getAudio().newSound("secosmic.mp3");
            Assets.thunder = game.getAudio().newSound("thunder.mp3");

            Assets.chakra[0] = game.getAudio().newSound("chakraU.mp3");
            Assets.chakra[1] = game.getAudio().newSound("chakraO.mp3");
            Assets.chakra[2] = game.getAudio().newSound("chakraOh.mp3");
            Assets.chakra[3] = game.getAudio().newSound("chakraA.mp3");
            Assets.chakra[4] = game.getAudio().newSound("chakraE.mp3");
            Assets.chakra[5] = game.getAudio().newSound("chakraI.mp3");
            Assets.chakra[6] = game.getAudio().newSound("chakraM.mp3");

            // Four day sounds in slots 0 to 3 and three night sounds in slots 0 to 2.
            Assets.environday[0] = game.getAudio().newSound("gezwitscher1.mp3");
            Assets.environday[1] = game.getAudio().newSound("duck.mp3");
            Assets.environday[2] = game.getAudio().newSound("adler.mp3");
            Assets.environday[3] = game.getAudio().newSound("kranich.mp3");
            Assets.environight[0] = game.getAudio().newSound("owl.mp3");
            Assets.environight[1] = game.getAudio().newSound("cicada.mp3");
            Assets.environight[2] = game.getAudio().newSound("frog.mp3");

            // Seven choir sounds, slots 0 to 6.
            Assets.environ[0] = game.getAudio().newSound(
                    "chkrachoir1UC34.mp3");
            Assets.environ[1] = game.getAudio().newSound(
                    "chkrachoir2OD34.mp3");
            Assets.environ[2] = game.getAudio().newSound(
                    "chkrachoir3OE34.mp3");
            Assets.environ[3] = game.getAudio().newSound(
                    "chkrachoir4AF34.mp3");
            Assets.environ[4] = game.getAudio().newSound(
                    "chkrachoir5EG34.mp3");
            Assets.environ[5] = game.getAudio().newSound(
                    "chkrachoir6IA34.mp3");
            Assets.environ[6] = game.getAudio().newSound(
                    "chkrachoir7MB34.mp3");

            Assets.cock = game.getAudio().newSound("cock.mp3");
            Assets.bird = Assets.duck;
            Assets.fliege = game.getAudio().newSound("fliege.mp3");
            Assets.mosque = game.getAudio().newSound("mosquito.mp3");
            Assets.bees = game.getAudio().newSound("bee.mp3");

            // nextInt(2) returns 0 or 1, so each track is picked with equal chance each time the
            // assets load.
            if (random.nextInt(2) == 0) {
                Assets.music = game.getAudio().newMusic(
                        "chmnojfuse01.mp3");
            } else {
                Assets.music = game.getAudio().newMusic(
                        "chmnojfuse02.mp3");
            }

            // The chosen track is set to loop at full volume; this block does not start playback.
            Assets.music.setLooping(true);
            Assets.music.setVolume(1.0f);

            // Cleared every time the assets load, so music is disabled after this screen.
            EmiGame.musicEnabled = false;

            Assets.logoEmi = g.newPixmap("ui_title.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menusoundon = g.newPixmap("ui_soundon.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menusoundoff = g.newPixmap("ui_soundoff.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menusoundpress = g.newPixmap("ui_soundpress.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menumusicOn = g.newPixmap("ui_musicon.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menumusicOff = g.newPixmap("ui_musicoff.png",
                    Graphics.PixmapFormat.ARGB4444);
            Assets.menumusicPress = g.newPixmap("ui_musicpress.png",
                    Graphics.PixmapFormat.ARGB4444);
            // Set last, so the fade phase begins on the next update call.
            loaded = true;
        }
    }

    @Override
    public void present(float deltaTime) {
        // The black clear underneath means that while fade is still low, the splash sits over
        // black.
        Graphics g = game.getGraphics();
        g.clear(0xff000000);
        // Draws the splash at half the screen width and height, with the current fade truncated to
        // an int as the fourth argument.
        g.drawPixmap(startscreen2, g.getWidth() / 2, g.getHeight() / 2,
                (int) fade);
    }

    /**
     * Pause, resume and dispose do nothing; the pixmaps and sounds placed in Assets stay loaded
     * for later screens.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}

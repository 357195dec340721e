// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.beelinelibgdx.actors.BeelineAssetManager;
import org.beelinelibgdx.exception.BeelineLoadFailureException;
import org.beelinelibgdx.exception.BeelineLoadFileNotFoundException;

/**
 * A Game on a fixed virtual screen size, with its assets, and Java-serialized saves kept as local
 * files named after the object.
 */
public abstract class BeelineGame<M> extends Game {

    private static float width;
    private static float height;

    private final BeelineAssetManager assetManager;
    private Viewport viewport;

    public BeelineGame(int width, int height, BeelineAssetManager assetManager) {
        BeelineGame.width = width;
        BeelineGame.height = height;
        this.assetManager = assetManager;
    }

    @Override
    public void create() {
        viewport = new FitViewport(width, height);
        assetManager.load();
    }

    public static float getWidth() {
        return width;
    }

    public static float getHeight() {
        return height;
    }

    public BeelineAssetManager getAssetManager() {
        return assetManager;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void saveObject(Object object, String name) {
        try (ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local(name).write(false))) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new GdxRuntimeException("Could not save " + name, e);
        }
    }

    public Object loadObject(String name) throws IOException, ClassNotFoundException,
            BeelineLoadFailureException, BeelineLoadFileNotFoundException {
        FileHandle file = Gdx.files.local(name);
        if (!file.exists()) {
            throw new BeelineLoadFileNotFoundException(name);
        }
        InputStream input;
        try {
            input = file.read();
        } catch (GdxRuntimeException e) {
            throw new BeelineLoadFailureException(e);
        }
        try (ObjectInputStream in = new ObjectInputStream(input)) {
            return in.readObject();
        }
    }
}

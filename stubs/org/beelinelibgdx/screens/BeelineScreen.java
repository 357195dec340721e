// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.beelinelibgdx.actors.BeelineRemovable;

/**
 * A Stage shown as a Screen. It takes the input when shown, and Escape or Android's back key calls
 * onBack().
 */
public abstract class BeelineScreen extends Stage implements Screen {

    public BeelineScreen(Viewport viewport) {
        super(viewport);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        getViewport().apply();
        act(delta);
        draw();
    }

    @Override
    public void resize(int width, int height) {
        getViewport().update(width, height, true);
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean handled = super.keyUp(keycode);
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            onBack();
            return true;
        }
        return handled;
    }

    public void refresh() {
    }

    public abstract void onBack();

    public abstract BeelineRemovable getScreenContentAsRemoveable();

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }
}

/*
 * A dialog box that can be dragged: a light-blue bordered background the size of the popup, an
 * optional large title at top centre, and by default one OK button laid out by
 * AbstractButtonHolder. It belongs to the AbstractRaceScreenContent that shows it, and close()
 * asks that content to close the popup and then refreshes the content. Transform is on only while
 * the scale differs from 1, so the open and close scale animations render while text at rest is
 * not stretched.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;

import java.util.List;

import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.actors.BeelineNinePatch;
import org.beelinelibgdx.actors.NinePatchStyleBuilder;

public abstract class AbstractPopup extends AbstractButtonHolder {

    private final AbstractRaceScreenContent abstractRaceScreenContent;
    private final BeelineNinePatch back;

    public AbstractPopup(GameAssets assets, AbstractRaceScreenContent abstractRaceScreenContent, float width, float height, String title) {

        super(assets, width, height);
        this.abstractRaceScreenContent = abstractRaceScreenContent;

        back = new BeelineNinePatch(assets.createNinePatchStyle(new NinePatchStyleBuilder().withTexture(() -> "square").withBorder(1).build()), width, height);

        // Records where the drag began on the background, then moves the popup by each offset from
        // that point. Because the background moves with the popup, the grabbed point stays under
        // the finger: a drag from (10,10) to (15,12) shifts the popup by (5,2).
        DragListener dragListener = new DragListener() {

            private float startX, startY;

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                startX = x;
                startY = y;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                AbstractPopup.this.setPosition(AbstractPopup.this.getX() + x - startX, AbstractPopup.this.getY() + y - startY);
            }
        };
        back.setColor(GameAssets.LIGHT_BLUE);
        back.addListener(dragListener);
        addActor(back);

        if (title != null) {

            BeelineLabel titleLabel = new BeelineLabel(title, assets.getSkin());
            titleLabel.setFontScale(1.5f);
            titleLabel.setPositionAndResize(getWidth() / 2, getHeight() - 16, Align.top);
            // Not touchable, so presses on the title fall through to the background and can still
            // start a drag.
            titleLabel.setTouchable(Touchable.disabled);
            addActor(titleLabel);
        }

        // Centre origin makes the open and close scale animations grow and shrink about the
        // middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void close() {
        abstractRaceScreenContent.closePopup();
        abstractRaceScreenContent.refresh();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // Only the X scale is checked; the show and close animations always scale both axes
        // together.
        if (getScaleX() == 1) {
            // Stop stretchy text when the popup is at 100% scale
            setTransform(false);
        } else {
            setTransform(true);
        }
    }

    @Override
    protected List<Actor> getButtons(GameAssets assets) {
        return Lists.newArrayList(new GameButton(assets, "OK") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                AbstractPopup.this.onOk();
            }
        });
    }

    /**
     * Default OK behaviour closes the popup; subclasses override it to act before or instead of
     * closing.
     */
    protected void onOk() {
        close();
    }

    /**
     * Hook called by the owning content after this popup has been detached from it.
     */
    public void onClose() {
    }

    /**
     * Called when back is pressed while this popup is open; the empty default means back does
     * nothing then.
     */
    public void onBack() {
    }

    public AbstractRaceScreenContent getAbstractRaceScreenContent() {
        return abstractRaceScreenContent;
    }

    public BeelineNinePatch getBack() {
        return back;
    }
}

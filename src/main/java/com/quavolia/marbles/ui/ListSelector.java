/*
 * Abstract carousel picker: a left and a right arrow flank a panel that shows a title and the
 * current value. The arrows step through the list and wrap at both ends. Every selection goes
 * through select, which updates the label and calls onSelected, and that includes the first one
 * made in this constructor. A subclass's onSelected therefore runs before that subclass's own
 * fields are initialised.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;

import java.util.List;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public abstract class ListSelector<T> extends BeelineGroup {

    private static final int MARGIN = 16;

    private final GameButton back;

    private T currentValue;

    private BeelineLabel currentValueLabel;

    public ListSelector(GameAssets assets, GameScreen screen, String title, List<T> values, T selectedValue) {

        GameButton minus = new GameButton(assets, 120, 120, "<") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                // Relies on currentValue being in values. indexOf finds the first match, so with
                // duplicates, stepping resumes from the first copy.
                int index = values.indexOf(currentValue);
                // Stepping back from index 0 wraps to the last element.
                T prev = index == 0 ? values.get(values.size() - 1) : values.get(index - 1);
                select(prev);
            }
        };
        minus.setPosition(0, 175, Align.left);
        addActor(minus);

        back = new GameButton(assets, 550, 350, "");
        back.setPosition(minus.getWidth() + 8, 0);
        addActor(back);

        GameButton plus = new GameButton(assets, 120, 120, ">") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                int index = values.indexOf(currentValue);
                T next = index == values.size() - 1 ? values.get(0) : values.get(index + 1) ;
                select(next);
            }
            
        };
        // Placed 8 past the panel, which starts at x 128 and is 550 wide, so this button sits at x
        // 686 and the total width becomes 806.
        plus.setPosition(back.getX() + back.getWidth() + 8, 175, Align.left);
        addActor(plus);

        BeelineLabel titleLabel = new BeelineLabel(title, assets.getSkin());
        titleLabel.getColor().a = 0.5f;
        titleLabel.setPositionAndResize(back.getWidth() / 2, back.getHeight() / 2 + MARGIN, Align.bottom);
        back.addActor(titleLabel);

        currentValueLabel = new BeelineLabel("X", assets.getSkin());
        back.addActor(currentValueLabel);

        select(selectedValue);
        setSize(plus.getX() + plus.getWidth(), back.getHeight());
    }
    
    private void select(T value) {
        currentValue = value;
        currentValueLabel.setText(value.toString());
        // Re-laid out after each change because the text width changes. The value hangs 16 below
        // the panel's centre, and the title sits 16 above it.
        currentValueLabel.setPositionAndResize(back.getWidth() / 2, back.getHeight() / 2 - MARGIN, Align.top);
        onSelected(currentValue);
    }

    public abstract void onSelected(T selected);

}

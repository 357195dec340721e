/*
 * Lays out one selectable actor per model in a centred Table, wrapping rows by width. Subclasses
 * supply createActor, which the constructor calls for each model in list order. Each actor is
 * padded by 16 and added to the current row. The group takes the final table size.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.List;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.VisibleActor;
import org.beelinelibgdx.actors.VisibleModel;

public abstract class SelectorGroup<M extends VisibleModel, A extends VisibleActor> extends BeelineGroup {
    private int countPerRow;
    /**
     * Null until the first row breaks; after that, every row breaks at that same count of actors.
     */
    private Integer numPerRow;

    public SelectorGroup(GameAssets gameAssets, List<M> models) {
        Table table = new Table();
        table.center();
        addActor(table);

        for (M model : models) {
            Actor a = (Actor) createActor(gameAssets, model);
            table.add(a).pad(16).expandX();
            table.setSize(table.getPrefWidth(), table.getPrefHeight());
            countPerRow++;
            // The first row breaks once the table is wider than the screen width minus this
            // actor's width and 100 more. That is roughly when another actor of the same width
            // would no longer fit.
            if ((numPerRow != null && numPerRow == countPerRow) || ((numPerRow == null) && (table.getWidth() > RaceGame.getWidth() - a.getWidth() - 100))) {
                table.row();
                numPerRow = countPerRow;
                countPerRow = 0;
            }
        }
        setSize(table.getWidth(), table.getHeight());
    }

    abstract A createActor(GameAssets gameAssets, M model);
}

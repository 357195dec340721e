// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps one actor in a group for each model in a list. On refresh() it adds actors for new models,
 * removes those whose model is gone or asks to be removed, and calls forEachFrame for the rest.
 */
public abstract class ModelAndActorVisibilityContract<M extends VisibleModel, A extends Actor & VisibleActor<M>> {

    private final Group group;
    private final List<M> models;
    private final List<A> actors;

    public ModelAndActorVisibilityContract(Group group, List<M> models, List<A> actors) {
        this.group = group;
        this.models = models;
        this.actors = actors;
    }

    public void refresh() {
        Iterator<A> iterator = actors.iterator();
        while (iterator.hasNext()) {
            A actor = iterator.next();
            if (!models.contains(actor.getModel()) || actor.getModel().shouldRemoveFromScreen()) {
                actor.remove();
                iterator.remove();
            }
        }
        for (M model : models) {
            if (!model.shouldRemoveFromScreen() && actors.stream().noneMatch(actor -> actor.getModel() == model)) {
                A actor = createActor(model);
                actors.add(actor);
                group.addActor(actor);
            }
        }
        for (A actor : actors) {
            forEachFrame(actor.getModel(), actor);
        }
    }

    public abstract void forEachFrame(M model, A actor);

    public abstract A createActor(M model);
}

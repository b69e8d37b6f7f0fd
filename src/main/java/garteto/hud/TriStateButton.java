/*
 * Builds a number badge with up to three state images stacked behind a centred label.
 * setStateImages or setSingleImage has to run before the state, dim, brighten and
 * label-positioning methods, because those read the images. setFirstActive and setThirdActive
 * choose which image is visible and recolour the label. dimActive and brightenActive darken or
 * restore the visible image and the label's alpha. The scale and placement methods position the
 * badge from the editor's side panel width and bubble region.
 */
package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import garteto.actor.BubbleActor;
import garteto.graphics.Color;
import garteto.graphics.TextureFilter;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class TriStateButton extends BaseScreen {

    public TriStateButton(BaseEditorScreen editor) {
        super("");
        selected = Boolean.valueOf(false);
        activeColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        inactiveColor = new Color(0.8F, 0.8F, 0.8F, 0.8F);
        context = editor;
        com.badlogic.gdx.graphics.g2d.BitmapFont font = context.context.context.registry.assets.getFontDoctor();
        font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        label = new Label("label", font, "0");
        label.alignment = 2;
        label.color.set(activeColor);
        addActor(label);
        originX = 0.0F;
        originY = 0.0F;
    }

    public int getValue() {
        return value;
    }

    public void setValue(String text) {
        label.setText(text);
        // The label text is set before parsing, so a non-integer string updates the label and then
        // Integer.valueOf throws, leaving value unchanged.
        value = Integer.valueOf(text).intValue();
    }

    public void setScale(float scale) {
        scaleY = scale;
        scaleX = scale;
        // Multiplies the current width and height, so the effect compounds: calling with 2 twice
        // gives 4 times the original width.
        width *= scaleX;
        height *= scaleY;
        centerHorizontally();
    }

    public void centerHorizontally() {
        // Centres the badge across half the side panel width: with a width of 200 and a badge 60
        // wide, x is 70.
        x = ((context.getSidePanelWidth() / 2) - width / 2.0F);
    }

    public void placeAtRatio(float ratio) {
        AtlasRegion region = context.getBubbleRegion();
        // Each ratio step moves the badge down by the packed height plus 10. With originalHeight
        // 100, offsetY 10, packedHeight 30 and ratio 2, y is 100-10-30-80 = -20.
        y = (region.originalHeight - region.offsetY - region.packedHeight - (10 + region.packedHeight) * ratio);
    }

    public void setSingleImage(ImageActor image) {
        // Adds the same actor for all three states.
        setStateImages(image, image, image);
    }

    public void setStateImages(ImageActor firstImage, ImageActor secondImage, ImageActor thirdImage) {
        optionOne = firstImage;
        optionTwo = secondImage;
        optionThree = thirdImage;
        // The group's size comes from the first image only.
        width = optionOne.width;
        height = optionOne.height;
        // Each insert goes to index 0, so the children end up as optionThree, optionOne, optionTwo
        // and then the label, which stays on top.
        addActor(0, optionTwo);
        addActor(0, optionOne);
        addActor(0, optionThree);
        positionLabel();
    }

    public void setThirdActive() {
        // The label takes inactiveColor in the third state, and setFirstActive gives it
        // activeColor again.
        label.color.set(inactiveColor);
        optionOne.visible = false;
        optionTwo.visible = false;
        optionThree.visible = true;
    }

    public void dimActive() {
        // Only the first visible image, checked in the order one, two, three, is darkened; the
        // label drops to half alpha.
        if (optionOne.visible) {
            optionOne.color.set(0.1F, 0.1F, 0.1F, 1.0F);
        } else if (optionTwo.visible) {
            optionTwo.color.set(0.1F, 0.1F, 0.1F, 1.0F);
        } else if (optionThree.visible) {
            optionThree.color.set(0.1F, 0.1F, 0.1F, 1.0F);
        }
        label.color.a = 0.5F;
    }

    public void brightenActive() {
        if (optionOne.visible) {
            optionOne.color.set(1.0F, 1.0F, 1.0F, 1.0F);
        } else if (optionTwo.visible) {
            optionTwo.color.set(1.0F, 1.0F, 1.0F, 1.0F);
        } else if (optionThree.visible) {
            optionThree.color.set(1.0F, 1.0F, 1.0F, 1.0F);
        }
        label.color.a = 1.0F;
    }

    public void setFirstActive() {
        label.color.set(activeColor);
        optionOne.visible = true;
        optionTwo.visible = false;
        optionThree.visible = false;
    }

    private void positionLabel() {
        label.x = optionOne.width / 2.0F;
        // Centres the label vertically on the first image and raises it by 3.
        label.y = optionOne.height / 2.0F - label.height / 2.0F + 3F;
    }

    private Label label;
    private ImageActor optionOne;
    private ImageActor optionTwo;
    private ImageActor optionThree;
    private int value;
    private Boolean selected;
    private final Color activeColor;
    private final Color inactiveColor;
    private BaseEditorScreen context;
    public BubbleActor bubble;
}

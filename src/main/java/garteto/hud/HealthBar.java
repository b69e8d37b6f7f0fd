/*
 * Builds a health bar from a background image and a fill image, both laid out from atlas regions.
 * setProgress clamps its input to 0..1, uses it as the fill's horizontal scale, and blends the
 * fill colour from green toward a lightened red as progress falls. The fill's origin sits at its
 * left edge, so the bar shortens from the right. dispose releases the texture behind the fill
 * region before the group's own disposal.
 */
package garteto.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.graphics.Color;
import garteto.graphics.TextureFilter;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.util.ActorUtils;
import garteto.widgets.ImageActor;

public class HealthBar extends BaseScreen {

    public HealthBar(BaseEditorScreen editor) {
        super("");
        fullColor = new Color(0.2F, 0.8F, 0.4F, 1.0F);
        emptyColor = new Color(0.8F, 0.0F, 0.0F, 1.0F);
        context = editor;
        TextureRegion region = context.context.context.registry.assets.getAtlas().findRegion("hpBar");
        barWidth = region.getRegionWidth();
        barHeight = region.getRegionHeight();
        background = new ImageActor("bgImage", context.context.context.registry.assets.getAtlas().findRegion("hpBg"));
        background.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        createFill(fullColor);
        // With the origin at 0,0, scaleX shrinks the bar toward its left edge, which stays fixed.
        fillBar.originX = 0.0F;
        fillBar.originY = 0.0F;
        addActor(background);
        addActor(fillBar);
        ActorUtils.applyLayout(background, context.context.context.registry.assets.getAtlas().findRegion("hpBg"));
        ActorUtils.applyLayout(fillBar, context.context.context.registry.assets.getAtlas().findRegion("hpBar"));
    }

    public void setProgress(float progress) {
        // Clamps to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
        if (progress < 0.0F) {
            progress = 0.0F;
        }
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        fillBar.scaleX = progress;
        // Blend from the full colour towards a lightened empty colour as health drops
        float red = (fullColor.r * progress + (emptyColor.r + 0.4F) * (1.0F - progress));
        float green = (fullColor.g * progress + (emptyColor.g) * (1.0F - progress));
        float blue = (fullColor.b * progress + (emptyColor.b + 0.3F) * (1.0F - progress));
        // A new Color is created on every call and copied into the fill's colour.
        fillBar.color.set(new Color(red, green, blue, 1.0F));
    }

    private void createFill(Color color) {
        fillBar = new ImageActor("barImg", context.context.context.registry.assets.getAtlas().findRegion("hpBar"));
        fillBar.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fillBar.color.set(color);
    }

    @Override
    public void dispose() {
        // Disposes the texture behind the hpBar atlas region before the group disposes itself.
        fillBar.region.getTexture().dispose();
        super.dispose();
    }

    private ImageActor fillBar;
    private ImageActor background;
    private int barWidth;
    private int barHeight;
    private final Color fullColor;
    private final Color emptyColor;
    public BaseEditorScreen context;
}

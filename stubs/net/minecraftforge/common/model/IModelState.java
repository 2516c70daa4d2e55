// Stand-in for Minecraft 1.12.2 / Forge (not served here): a model transform state.
package net.minecraftforge.common.model;

public interface IModelState {
}

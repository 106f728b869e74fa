/*
 * A single attack damage value carried as an item data component.
 */
package pelbelia.mahoutsukai.datacomponents.lance;

public record LanceMahou(float attackDamage) {
	public float getAttackDamage() {
		return attackDamage;
	}
}

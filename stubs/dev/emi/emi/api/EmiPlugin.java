// Stand-in for EMI 1.1.
package dev.emi.emi.api;

public interface EmiPlugin {
	void register(EmiRegistry registry);
}

package pelbelia.mahoutsukai.util;

import java.util.List;

/**
 * Catalyst names that keep the order they were given in, but equal any list of the same names in
 * any order, so they can key a recipe map.
 */
public class UnorderedList {
	private final List<String> order;

	public UnorderedList(String... names) {
		// List.of rejects null names and cannot be changed, so the hash stays the same while the
		// list keys a map.
		this.order = List.of(names);
	}

	public List<String> getOrder() {
		return order;
	}

	/**
	 * This sorts a new copy on each call. Duplicates are kept, so ("a", "a", "b") does not equal
	 * ("a", "b").
	 */
	private List<String> sorted() {
		return order.stream().sorted().toList();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UnorderedList other && sorted().equals(other.sorted());
	}

	@Override
	public int hashCode() {
		return sorted().hashCode();
	}
}

package bazi;

import dayValue.DayPair;

public final class Pair2 {
	public final int kind;
	public String stemWithTenGod;
	public String tenGod;
	/** Kind 0 (a health reading): the analysis text and the advice text. */
	public String second;
	public String third;
	
	/**
	 * Only kind 1 has value semantics. Any other kind falls back to Object's equals, hashCode and
	 * toString.
	 */
	public Pair2(int kind) {
		this.kind=kind;
	}
	
	@Override
	public boolean equals(Object o) {
		// For kind 1 the other object must be a DayPair or a kind-1 Pair2. A DayPair's stem is compared with
		// stemWithTenGod and tenGod with tenGod, and two nulls count as equal.
		switch(this.kind) {
		case 1: {
			if (o instanceof DayPair) {
				DayPair other = (DayPair) o;
				return (other.stem == this.stemWithTenGod
						|| other.stem != null && other.stem.equals(this.stemWithTenGod))
								&& (other.tenGod == this.tenGod || other.tenGod != null && other.tenGod.equals(this.tenGod));
			} else if (o instanceof Pair2) {
				Pair2 other = (Pair2) o;
				return other.kind == 1
						&& (other.stemWithTenGod == this.stemWithTenGod
						|| other.stemWithTenGod != null && other.stemWithTenGod.equals(this.stemWithTenGod))
								&& (other.tenGod == this.tenGod || other.tenGod != null && other.tenGod.equals(this.tenGod));
			} else {
				return false;
			}
		}
			 
		}
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		switch (this.kind) {
		case 1:
			return (this.stemWithTenGod == null ? 0 : this.stemWithTenGod.hashCode()) ^ (this.tenGod == null ? 0 : this.tenGod.hashCode());
		}
		return super.hashCode();
	}

	@Override
	public String toString() {
		switch (this.kind) {
		case 1:
			// e.g. Pair{甲 比肩}.
			return new StringBuilder().append("Pair{").append(this.stemWithTenGod).append(" ").append(this.tenGod).append("}").toString();
		}
		return super.toString();
	}
}

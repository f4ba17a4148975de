/*
 * Builds a per-player armor durability HUD: updateHud reads the four worn armor slots, can use one
 * passed-in item in place of a slot's contents, turns each piece into a remaining-durability value
 * and a maximum, and passes a colored label and a score to subclass hooks. Subclasses own the
 * scoreboard itself through registerScoreboard, setScore, setScoreboard and removeHud. The
 * durability fields are shared scratch state: getDurabilities fills them, and setScores reads them
 * and, in fixed-position mode, overwrites them with row indices, so they only hold durabilities
 * partway through one updateHud call. The display mode is read once in the constructor and kept
 * for this object's life.
 */
package nl.misatro.armorhud.hud.interfaces;

import java.util.HashMap;
import java.util.Map;

import nl.misatro.armorhud.configuration.Configuration;
import nl.misatro.armorhud.configuration.LanguageConfig;
import nl.misatro.armorhud.playerModes.DisplayMode;
import nl.misatro.armorhud.playerModes.PlayerModes;
import nl.misatro.armorhud.utils.Pair;
import nl.misatro.armorhud.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class UpdateHud {
	
	private Player player;
	private PlayerModes playerModes;
	/**
	 * Read once from playerModes in the constructor and never reassigned here, so a later mode
	 * change needs a new UpdateHud to take effect.
	 */
	private DisplayMode displayMode;
	
	/**
	 * Percentages of the maximum used by getAlertThreshold and getAlertThresholdYellow; with a
	 * maximum of 100 they give thresholds of 10 and 30.
	 */
	private static final int ALERT_THRESHOLD_PERCT = 10;
	private static final int ALERT_THRESHOLD_YELLOW_PERCT = 30;
	/**
	 * Padding added after the widest label in fixed-position mode, and the whole gap when only one
	 * piece is shown.
	 */
	private static final int FIXED_POSITION_SPACES = 3;
	
	/**
	 * Remaining durability per slot, or a 0 to 100 percentage; in fixed-position mode setScores
	 * replaces these with row positions 3 to 0 after formatting.
	 */
	private int helmetDura, chestDura, legsDura, bootsDura;
	private int helmetMaxDura, chestMaxDura, legsMaxDura, bootsMaxDura;	

	public UpdateHud(Player player, PlayerModes playerModes) {
		this.player = player;
		this.playerModes = playerModes;
		this.displayMode = playerModes.getDisplayMode(player.getName());
	}
	
	/**
	 * Hook order matters: registerScoreboard runs before any setScore, and setScoreboard runs
	 * last, after every shown piece has its score. item may be null, and then only the equipped
	 * armor is read.
	 */
	public void updateHud(ItemStack item){
		registerScoreboard();
		getDurabilities(item);
		setScores();
		setScoreboard();
	}	
	
	public abstract void removeHud();
	
	protected abstract void registerScoreboard();
	
	/**
	 * When item is a helmet, chestplate, leggings or boots of one of the five listed materials, it
	 * is used instead of what the inventory reports for that slot; any other item, or null, leaves
	 * all four slots as read.
	 */
	private void getDurabilities(ItemStack item){
		PlayerInventory inventory = player.getInventory();		
		ItemStack helmet = inventory.getHelmet();
		ItemStack chest = inventory.getChestplate();
		ItemStack legs = inventory.getLeggings();
		ItemStack boots = inventory.getBoots();		
		
		if(isHelmet(item)){			
			helmet = item;					
		} else if(isChest(item)){
			chest = item;			
		} else if(isLegs(item)){
			legs = item;			
		} else if(isBoots(item)){
			boots = item;			
		}
				
		// An empty slot gives 0 here and 0 from getMaxDura, so its thresholds are 0 and
		// getScoreName labels it in dark red in every display mode.
		helmetDura = getDura(helmet);
		chestDura = getDura(chest);
		legsDura = getDura(legs);
		bootsDura = getDura(boots);
		
		helmetMaxDura = getMaxDura(helmet);
		chestMaxDura = getMaxDura(chest);
		legsMaxDura = getMaxDura(legs);
		bootsMaxDura = getMaxDura(boots);
	}
	
	private void setScores(){
		String helmetScoreName = getScoreName(LanguageConfig.helmet, helmetDura, helmetMaxDura);
		String chestScoreName = getScoreName(LanguageConfig.chest, chestDura, chestMaxDura);
		String legsScoreName = getScoreName(LanguageConfig.legs, legsDura, legsMaxDura);
		String bootsScoreName = getScoreName(LanguageConfig.boots, bootsDura, bootsMaxDura);
		
		// In fixed-position mode the number moves into the label text and the score becomes a
		// fixed row index, helmet 3 down to boots 0, so the rows keep their order whatever the
		// durabilities are.
		if(Configuration.fixedPosition){
			Map<Integer, Pair<String, Integer>> scores = new HashMap<Integer, Pair<String, Integer>>();
			
			// first map contents to appropriate index, for easy reference and additional checks
			
			if(helmetScoreName != null){
				scores.put(3, new Pair<String, Integer>(helmetScoreName, helmetDura));			
			}
			if(chestScoreName != null){
				scores.put(2, new Pair<String, Integer>(chestScoreName, chestDura));			
			}
			if(legsScoreName != null){
				scores.put(1, new Pair<String, Integer>(legsScoreName, legsDura));			
			}
			if(bootsScoreName != null){
				scores.put(0, new Pair<String, Integer>(bootsScoreName, bootsDura));			
			}
			
			// get score values for using spaces and additions to make it fixed position
			
			Map<Integer, String> formattedFixedScores = formatFixedScores(scores);
			
			// Only positions present in the map were formatted, so a hidden piece keeps its null
			// label and is skipped by the setScore calls below.
			String formattedScore = formattedFixedScores.get(3);
			
			if(formattedScore != null){
				helmetScoreName = formattedScore;
				helmetDura = 3;
			}
			
			formattedScore = formattedFixedScores.get(2);
			
			if(formattedScore != null){
				chestScoreName = formattedScore;
				chestDura = 2;
			}

			formattedScore = formattedFixedScores.get(1);
			
			if(formattedScore != null){
				legsScoreName = formattedScore;
				legsDura = 1;
			}
				
			formattedScore = formattedFixedScores.get(0);
			
			if(formattedScore != null){
				bootsScoreName = formattedScore;
				bootsDura = 0;
			}
		}
		
		if(helmetScoreName != null) setScore(helmetScoreName, helmetDura);
		if(chestScoreName != null) setScore(chestScoreName, chestDura);
		if(legsScoreName != null) setScore(legsScoreName, legsDura);
		if(bootsScoreName != null) setScore(bootsScoreName, bootsDura);
	}
	
	protected abstract void setScoreboard();
	
	/**
	 * Returns padded labels keyed by row position 0 to 3; positions missing from scores are absent
	 * from the result, and an empty input gives an empty map.
	 */
	private Map<Integer, String> formatFixedScores(Map<Integer, Pair<String, Integer>> scores){
		Map<Integer, String> formattedScores = new HashMap<Integer, String>();
		
		// length of each score, keyed by position
		Map<Integer, Double> scoreLengths = new HashMap<Integer, Double>();
		
		// position with the most spaces; -1 is a sentinel of length 0
		int longestPosition = -1; 
		// Because this map also holds the sentinel, its size is one more than the number of shown
		// pieces.
		scoreLengths.put(longestPosition, 0.0);
		
		// loop scores and find max length
		for(int i = 0; i < 4; i++){
			Pair<String, Integer> score = scores.get(i);
			
			if(score != null){
				// number of spaces used for the score
				double length = Utils.getSpaces(score.getFirstElement() + score.getSecondElement());
				// add to map for usage
				scoreLengths.put(i, length);
				
				// calculate most spaces to compensate
				if(length > scoreLengths.get(longestPosition)){
					// The strict comparison keeps the lower position on a tie, e.g. boots and
					// helmet both 12 wide leaves position 0.
					longestPosition = i;
				}
			}			
		}
		
		// 1 score, red but nothing to compensate to
		if(scoreLengths.size() == 2){
			
			Pair<String, Integer> score = scores.get(longestPosition);
			// The only shown piece gets a fixed gap: label, three spaces, then its number in red.
			formattedScores.put(longestPosition, score.getFirstElement() + Utils.getSpacesString(FIXED_POSITION_SPACES) + ChatColor.RED + score.getSecondElement());
			
		// more than one score, compensate
		} else if (scoreLengths.size() > 2){
			
			// score on the most spaces + 3 spaces
			double longestLength = scoreLengths.get(longestPosition) + FIXED_POSITION_SPACES;
			
			for(int i = 0; i < 4; i++){
				
				if(scoreLengths.containsKey(i)){
					
					Pair<String, Integer> score = scores.get(i);
					
					double length = scoreLengths.get(i);
					// Worked example: widths 10 and 7 give a target of 13, so they get 3 and 6
					// spaces and both lines end at the same width.
					double difference = longestLength - length;
					String spaces = Utils.getSpacesString(difference);
					
					formattedScores.put(i, score.getFirstElement() + spaces + ChatColor.RED + score.getSecondElement());
				}
			}
			
			return formattedScores;
		}
		
		return formattedScores;
	}	

	protected abstract void setScore(String scoreName, int score);
	
	private boolean isHelmet(ItemStack item){
		if(item == null) 
			return false;
		
		Material material = item.getType();
		
		if(!material.equals(Material.LEATHER_HELMET) &&
		   !material.equals(Material.GOLD_HELMET) &&
			!material.equals(Material.CHAINMAIL_HELMET) &&
			!material.equals(Material.IRON_HELMET) &&
			!material.equals(Material.DIAMOND_HELMET))
			return false;
		else
			return true;
	}
	
	private boolean isChest(ItemStack item){
		if(item == null)
			return false;
		Material material = item.getType();
		if(!material.equals(Material.LEATHER_CHESTPLATE) &&
			!material.equals(Material.GOLD_CHESTPLATE) &&
			!material.equals(Material.CHAINMAIL_CHESTPLATE) &&
			!material.equals(Material.IRON_CHESTPLATE) &&
			!material.equals(Material.DIAMOND_CHESTPLATE))
			return false;
		else
			return true;
	}
	
	private boolean isLegs(ItemStack item){
		if(item == null) 
			return false;
		Material material = item.getType();
		if(!material.equals(Material.LEATHER_LEGGINGS) &&
			!material.equals(Material.GOLD_LEGGINGS) &&
			!material.equals(Material.CHAINMAIL_LEGGINGS) &&
			!material.equals(Material.IRON_LEGGINGS) &&
			!material.equals(Material.DIAMOND_LEGGINGS))
			return false;
		else
			return true;
	}
	
	private boolean isBoots(ItemStack item){
		if(item == null)
			return false;
		Material material = item.getType();
		if(!material.equals(Material.LEATHER_BOOTS) &&
			!material.equals(Material.GOLD_BOOTS) &&
			!material.equals(Material.CHAINMAIL_BOOTS) &&
			!material.equals(Material.IRON_BOOTS) &&
			!material.equals(Material.DIAMOND_BOOTS))
			return false;
		else
			return true;
	}
	
	/**
	 * Returns maximum minus damage, or that as a percentage of the maximum when
	 * Configuration.percentage is set; e.g. maximum 200 with damage 50 gives 150, or 75. If
	 * reading the durability throws, the defaults give 0.
	 */
	private int getDura(ItemStack item){
		if(item == null)
			return 0;
		short dura = 0;
		short maxDura = 1;
		try {
			maxDura = item.getType().getMaxDurability();
			dura = (short) (maxDura - item.getDurability());		
		} catch(Exception e){
			// keep the defaults if the durability cannot be read
		}
		// A material with no durability reports 0; using 1 instead keeps the percentage division
		// from dividing by zero.
		if(maxDura == 0) maxDura = 1;
		if(Configuration.percentage) dura = (short) ((dura * 100) / maxDura);
		return dura;
	}
	
	/**
	 * In percentage mode each worn piece has a maximum of 100, matching the percentage values from
	 * getDura so the thresholds compare like with like.
	 */
	private int getMaxDura(ItemStack item){
		if(item == null)
			return 0;
		int maxDura;
		if(Configuration.percentage)
			maxDura = 100;
		else
			maxDura = item.getType().getMaxDurability();
		return maxDura;
	}
	
	/**
	 * Returns null to hide the piece, otherwise the armor name prefixed with its color. Outside ON
	 * and AUTO a piece shows only at or below 10 percent; with maxDura 100 a dura of exactly 10 is
	 * shown, but in yellow, because the gold check is strict.
	 */
	private String getScoreName(String armorName, int dura, int maxDura){
		
		int alertThreshold = getAlertThreshold(maxDura);
		int alertThresholdYellow = getAlertThresholdYellow(maxDura);
		
		String chatColor = "";
		// Only ON and AUTO show every piece; other modes only show pieces at or below the alert threshold.
		if(!displayMode.equals(DisplayMode.ON)
				&& !displayMode.equals(DisplayMode.AUTO) 
				&& dura > alertThreshold) 
			return null;
		
		// Check for a broken armor piece.
		if(dura == 0 ) chatColor += ChatColor.DARK_RED;
		
		// Color the armor according to how low the Dura is.
		else if (dura < alertThreshold) chatColor += ChatColor.GOLD;
		else if (dura < alertThresholdYellow) chatColor += ChatColor.YELLOW;
		else chatColor += ChatColor.GREEN;		
		
		// Make the chat string.
		chatColor += armorName;
		
		return chatColor;
	}
	
	/**
	 * Integer division rounds down, e.g. a maximum of 55 gives 550 / 100 = 5.
	 */
	private int getAlertThreshold(int maxDurability){
		return maxDurability * ALERT_THRESHOLD_PERCT / 100;
	}
	
	private int getAlertThresholdYellow(int maxDurability){
		return maxDurability * ALERT_THRESHOLD_YELLOW_PERCT / 100;
	}
	
	protected Player getPlayer(){
		return player;
	}
	
	protected PlayerModes getPlayerModes(){
		return playerModes;
	}
	
	protected DisplayMode getDisplayMode(){
		return displayMode;
	}
}

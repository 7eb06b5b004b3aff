package org.ralrovik.dev.domain.translation.xstream;

/**
 * All of the root elements in our domain model.
 */
public enum XStreamAlias {
	cartResponse,
	customer,
	authenticationToken,
	deliveryLocation,
	restaurant,
	menu,
	menuSection,
	menuItem,
	pricePoint,
	productOption,
	choice,
	availability,
	restaurantSearchResult,
	restaurantSearchResults,
	tag,
	language
}

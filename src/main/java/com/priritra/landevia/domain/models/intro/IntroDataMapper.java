/*
 * Converts the supported-countries data model into the intro view model by rebuilding each
 * country, and the languages nested in it, as domain objects. mapFromData walks the countries in
 * order and hands each language list to the private map helper. The Object overloads only cast and
 * forward to the typed methods.
 */
package com.priritra.landevia.domain.models.intro;

import com.priritra.landevia.data.models.intro.SupportedCountriesDataModel;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class IntroDataMapper {

  public IntroViewModel mapFromData(SupportedCountriesDataModel data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    Iterable<com.priritra.landevia.data.models.intro.Country> countries = data.getCountries();
    // Capacity hint: the element count when countries is a Collection, otherwise 10. The list
    // still grows past that if needed.
    List<Country> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));

    for (com.priritra.landevia.data.models.intro.Country country : countries) {
      Country mapped = new Country(country.getCountryIso(),
              country.getCountryName(),
              map(country.getSupportedLanguages()));
      list.add(mapped);
    }

    // Only the mapped countries come from the input; the other arguments are fixed.
    return new IntroViewModel(list, null, null, 6, null);
  }

  public Object mapFromData(Object data) {
    return mapFromData((SupportedCountriesDataModel) data);
  }

  public SupportedCountriesDataModel mapToData(IntroViewModel data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }

  public Object mapToData(Object data) {
    return mapToData((IntroViewModel) data);
  }


  /**
   * Same per-element copy as the country loop, keeping source order; an empty input yields an
   * empty list.
   */
  private List<Language> map(Iterable<com.priritra.landevia.data.models.intro.Language> supportedLanguages) {
    List<Language> languages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedLanguages, 10));
    for (com.priritra.landevia.data.models.intro.Language language : supportedLanguages) {
      languages.add(new Language(language.getLanguageIso(), language.getLanguageName()));
    }
    return languages;
  }


}

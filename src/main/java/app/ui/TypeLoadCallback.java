/*
 * First callback of the packages chain: the role string from getRoles is passed to
 * InfoTypeCallback while user info is requested, and the fragment and repository held here are
 * what every later step reaches through its parent links.
 */
package app.ui;

import app.remote.ApiRepository;

class TypeLoadCallback implements ApiRepository.TextCallback {
    final PackagesFragment fragment;
    final ApiRepository repository;

    TypeLoadCallback(PackagesFragment fragment, ApiRepository apiRepository) {
        this.fragment = fragment;
        this.repository = apiRepository;
    }

    @Override
    public void onResult(boolean status, int code_outer, String result_outer) {
        if (status) {
            if (code_outer == 200) {
                repository.getInfo(fragment.getContext(), new InfoTypeCallback(this, result_outer));
            }
        }
    }
}

(ns uap-clj.core
  (:load "/daltador/browser" "/daltador/os" "/daltador/device")
  (:require [clojure.string :as string]
            [uap-clj.browser :refer [browser]]
            [uap-clj.os :refer [os]]
            [uap-clj.device :refer [device]])
  (:gen-class))

(def ^:private columns
  "Each lookup with the keys it prints, in the order of the table's columns."
  [[browser "browser_" [:family :major :minor :patch]]
   [os "os_" [:family :major :minor :patch :patch_minor]]
   [device "device_" [:family :brand :model]]])

(defn- print-row
  [fields]
  (println (string/join \tab fields)))

(defn -main
  "Prints a tab-separated table of the browser, OS and device of each user agent in the file at
  path, one a line, skipping blank lines; nil prints as an empty field."
  [& [path]]
  (if-not path
    (binding [*out* *err*]
      (println "usage: java -jar daltador.jar FILE"))
    (do
      (print-row (cons "useragent" (for [[_ prefix ks] columns, k ks] (str prefix (name k)))))
      (doseq [useragent (remove string/blank? (string/split-lines (slurp path)))]
        (print-row (cons useragent (for [[lookup _ ks] columns
                                         :let [fields (lookup useragent)]
                                         k ks]
                                     (get fields k))))))))
